package com.torbera.api.model.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.torbera.util.AsciiUtils;

/**
 * One choice of an Option list, e.g. a gender or a wave height. Items are told apart by id.
 */
public class OptionItem implements Parcelable {

    @JsonProperty("id")
    private long id;

    @JsonProperty("label")
    private String label;

    public OptionItem() {
    }

    public long getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The label reduced to plain ASCII, the key the option lists are sorted by.
     */
    public String getNormalizedLabel() {
        return AsciiUtils.foldToAscii(label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(label);
    }

    OptionItem(Parcel in) {
        this.id = in.readLong();
        this.label = in.readString();
    }

    public static final Parcelable.Creator<OptionItem> CREATOR = new Parcelable.Creator<OptionItem>() {
        @Override
        public OptionItem createFromParcel(Parcel source) {
            return new OptionItem(source);
        }

        @Override
        public OptionItem[] newArray(int size) {
            return new OptionItem[size];
        }
    };

    /**
     * The label: the editors' option pickers (EntityPropertyGroup) show their items through it.
     */
    @Override
    public String toString() {
        return label;
    }
}
