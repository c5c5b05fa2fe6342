/*
 * Holds a list of strings bound from the JSON key "item" and passes it through Android Parcels,
 * with the same forwarding API as ApiObjectList. It stands alone because String is not Parcelable
 * and so cannot be that class's element type. Every list method forwards to items, and
 * writeToParcel and the private Parcel constructor are the two ends of one round trip.
 */
package com.torbera.api.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class StringList implements Parcelable, Iterable<String> {
    @JsonProperty("item")
    List<String> items;

    public StringList() {
        this.items = Lists.newArrayList();
    }

    public StringList(int initialCapacity) {
        // The capacity only sizes the backing array; size() still starts at zero.
        this.items = Lists.newArrayListWithCapacity(initialCapacity);
    }

    /* api */
    public void add(int location, String object) {
        items.add(location, object);
    }

    public int indexOf(Object object) {
        return items.indexOf(object);
    }

    public boolean remove(Object object) {
        return items.remove(object);
    }

    public int lastIndexOf(Object object) {
        return items.lastIndexOf(object);
    }

    public boolean removeAll(Collection<?> collection) {
        return items.removeAll(collection);
    }

    public ListIterator<String> listIterator() {
        return items.listIterator();
    }

    public <T> T[] toArray(T[] array) {
        return items.toArray(array);
    }

    public String set(int location, String object) {
        return items.set(location, object);
    }

    public int size() {
        return items.size();
    }

    public boolean containsAll(Collection<?> collection) {
        return items.containsAll(collection);
    }

    public void clear() {
        items.clear();
    }

    public boolean add(String object) {
        return items.add(object);
    }

    public ListIterator<String> listIterator(int location) {
        return items.listIterator(location);
    }

    public boolean addAll(Collection<? extends String> collection) {
        return items.addAll(collection);
    }

    @Override
    public Iterator<String> iterator() {
        return items.iterator();
    }

    public boolean contains(Object object) {
        return items.contains(object);
    }

    public List<String> subList(int start, int end) {
        // Returns a view backed by items, so changes made through it alter this list.
        return items.subList(start, end);
    }

    public String remove(int location) {
        return items.remove(location);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public String get(int location) {
        return items.get(location);
    }

    public Object[] toArray() {
        return items.toArray();
    }

    public boolean retainAll(Collection<?> collection) {
        return items.retainAll(collection);
    }

    public boolean addAll(int location, Collection<? extends String> collection) {
        return items.addAll(location, collection);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList here and readStringList in the Parcel constructor are a matched pair;
        // changing one without the other breaks unparceling.
        dest.writeStringList(items);
    }

    private StringList(Parcel parcel) {
        // this() must run first so readStringList has a non-null list to fill.
        this();
        parcel.readStringList(items);
    }

    /* Getter & setter */
    public List<String> getItems() {
        // Returns the live list, so callers and this object see the same changes.
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    /**
     * Android looks up this static CREATOR field to rebuild StringList instances from a Parcel.
     */
    public static final Creator<StringList> CREATOR = new Creator<StringList>() {
        public StringList createFromParcel(Parcel source) {
            return new StringList(source);
        }

        public StringList[] newArray(int size) {
            return new StringList[size];
        }
    };
}
