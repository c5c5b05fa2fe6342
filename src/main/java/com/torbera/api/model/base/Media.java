/*
 * Picture reference that Jackson fills from the "url" and "thumb_url" keys and that Android
 * parcels as those two strings. With no setters, its values come only from JSON mapping or from a
 * parcel read through CREATOR.
 */
package com.torbera.api.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;

/**
 * A picture attached to a spot or a log: the full-size picture and its thumbnail.
 */
public class Media implements Parcelable {

    @JsonProperty("url")
    private String url;

    @JsonProperty("thumb_url")
    private String thumbUrl;

    public Media() {
    }

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order Media(Parcel) reads them: the full-size address, then the
        // thumbnail.
        dest.writeString(url);
        dest.writeString(thumbUrl);
    }

    Media(Parcel in) {
        this.url = in.readString();
        this.thumbUrl = in.readString();
    }

    public static final Parcelable.Creator<Media> CREATOR = new Parcelable.Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel source) {
            return new Media(source);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    @Override
    public String toString() {
        // The thumbnail address is left out of the printed form.
        return MoreObjects.toStringHelper(this)
                .add("url", url)
                .toString();
    }
}
