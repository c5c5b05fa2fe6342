/*
 * Models one configuration option list: an id from "what" and selectable items from "values". The
 * helpers sort the items by label and map OptionItem objects to their positions in items by
 * comparing item ids. The index helpers return null on a miss, while getItemById logs and throws.
 */
package com.torbera.api.model.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.google.common.collect.Lists;
import com.google.common.primitives.Ints;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

public class Option implements Parcelable {
    @JsonProperty("what")
    private String id;

    @JsonProperty("values")
    private List<OptionItem> items;

    /* Getter & setter */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<OptionItem> getItems() {
        return items;
    }

    public void setItems(List<OptionItem> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeTypedList(items);
    }

    public Option() {
    }

    Option(Parcel in) {
        this.id = in.readString();
        // readTypedList fills an existing list, so the list has to be created before the call.
        this.items = Lists.newArrayList();
        in.readTypedList(this.items, OptionItem.CREATOR);
    }

    public static final Parcelable.Creator<Option> CREATOR = new Parcelable.Creator<Option>() {
        public Option createFromParcel(Parcel source) {
            return new Option(source);
        }

        public Option[] newArray(int size) {
            return new Option[size];
        }
    };

    /* utils */
    public void sortItems() {
        // Sorts in place, so index arrays taken before this call no longer point at the same
        // items.
        Collections.sort(items, OPTION_ITEM_COMPARATOR);
    }

    public int[] getItemIndices(OptionItemList optionItems) {
        int[] res = null;
        if(optionItems != null && !optionItems.isEmpty()) {
            final List<Integer> tempResults = Lists.newArrayList();

            // Each requested item yields the position of the first item with the same id, and
            // requested items with no match add nothing. Example: items with ids 5, 7, 9 and a
            // request of 9, 3, 5 give {2, 0}.
            for(OptionItem item : optionItems) {
                int index = 0;
                for(OptionItem scanItem : this.items) {
                    if(scanItem.getId() == item.getId()) {
                        tempResults.add(index);
                        break;
                    } else {
                        index++;
                    }
                }
            }

            // Returns null rather than an empty array when nothing matched, just as for null or
            // empty input.
            if(!tempResults.isEmpty()) {
                res = Ints.toArray(tempResults);
            }
        }

        return res;
    }

    public int[] getItemIndex(OptionItem existingItem) {
        int[] res = null;

        if(existingItem != null) {
            int index = 0;
            for(OptionItem scanItem : this.items) {
                if(scanItem.getId() == existingItem.getId()) {
                    // Wraps the single position in an array, the same shape getItemIndices
                    // returns.
                    res = new int[] {index};
                    break;
                } else {
                    index++;
                }
            }
        }

        return res;
    }

    public OptionItem getItemById(long id) {
        for(OptionItem item : items) {
            if(item.getId() == id) {
                return item;
            }
        }

        Timber.e("This item does not exist in the configuration: " + id);
        throw new RuntimeException("This item does not exist in the configuration: " + id);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("items", items)
                .toString();
    }

    /**
     * Sorts by normalized label. Items that are null or have no label go after the labelled ones.
     */
    private static final Comparator<OptionItem> OPTION_ITEM_COMPARATOR = new Comparator<OptionItem>() {
        @Override
        public int compare(OptionItem a, OptionItem b) {
            if(a != null && a.getLabel() != null && b != null && b.getLabel() != null) {
                return a.getNormalizedLabel().compareTo(b.getNormalizedLabel());
            } else {
                // Reached when at least one side lacks a label. false sorts before true, so a
                // labelled a against an unlabelled b gives -1 and a comes first. Two unlabelled
                // items compare as 0 and keep their order under the stable Collections.sort.
                return Boolean.compare(a == null || a.getLabel() == null, b == null || b.getLabel() == null);
            }
        }
    };
}
