/*
 * Wraps a plain List so that JSON arrays under the key "item" bind to a typed collection that can
 * also travel through Android Parcels. Every list operation forwards straight to the items field.
 * Subclasses add the Parcelable part: describeContents, writeToParcel, a Parcel constructor and a
 * CREATOR. Element types must be Parcelable, which lets subclasses write the whole list into a
 * Parcel.
 */
package com.torbera.api.model.base;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ApiObjectList<ItemT extends Parcelable> implements Parcelable, Iterable<ItemT> {
    /**
     * Public and replaceable through setItems. Every forwarding method reads this field at call
     * time, so after setItems(null) each of them throws NullPointerException.
     */
    @JsonProperty("item")
    public List<ItemT> items;

    public ApiObjectList() {
        this.items = Lists.newArrayList();
    }

    public ApiObjectList(int initialCapacity) {
        this.items = Lists.newArrayListWithCapacity(initialCapacity);
    }

    public ApiObjectList(Collection<ItemT> existingItems) {
        // Copies the elements into a new ArrayList, so later changes to existingItems do not show
        // up here, and changes here do not reach existingItems.
        this.items = Lists.newArrayList(existingItems);
    }

    /* api */
    public void add(int location, ItemT object) {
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

    public ListIterator<ItemT> listIterator() {
        return items.listIterator();
    }

    public <T> T[] toArray(T[] array) {
        return items.toArray(array);
    }

    public ItemT set(int location, ItemT object) {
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

    public boolean add(ItemT object) {
        return items.add(object);
    }

    public ListIterator<ItemT> listIterator(int location) {
        return items.listIterator(location);
    }

    public boolean addAll(Collection<? extends ItemT> collection) {
        return items.addAll(collection);
    }

    @Override
    public Iterator<ItemT> iterator() {
        return items.iterator();
    }

    public boolean contains(Object object) {
        return items.contains(object);
    }

    public List<ItemT> subList(int start, int end) {
        // Returns a view backed by items, following the List contract, so writes through it change
        // this list.
        return items.subList(start, end);
    }

    public ItemT remove(int location) {
        return items.remove(location);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public ItemT get(int location) {
        return items.get(location);
    }

    public Object[] toArray() {
        return items.toArray();
    }

    public boolean retainAll(Collection<?> collection) {
        return items.retainAll(collection);
    }

    public boolean addAll(int location, Collection<? extends ItemT> collection) {
        return items.addAll(location, collection);
    }

    /* Getter & setter */
    public List<ItemT> getItems() {
        // Hands out the live list rather than a copy, so callers and this object share its
        // contents.
        return items;
    }

    public void setItems(List<ItemT> items) {
        this.items = items;
    }
}
