/*
 * Shows a PackedArrayMap as a read-only list of key-value entries. Each get builds a new immutable
 * entry from two adjacent slots of the map's shared array, and size reads the map's size field.
 */
package com.raltevo.simple;

import java.util.AbstractMap;
import java.util.Objects;

public final class ArrayEntryList extends ReadOnlyList {
    public final PackedArrayMap storage;

    public ArrayEntryList(PackedArrayMap storage) {
        this.storage = storage;
    }

    @Override
    public final int size() {
        return storage.size;
    }

    @Override
    public final Object get(int index) {
        JsonUtils.checkElementIndex(index, storage.size, "index");
        PackedArrayMap storage = this.storage;
        // Keys and values alternate in the backing array.
        int keyIndex = index + index;
        // For index 2, the key sits at slot 4 and its value at slot 5.
        Object key = storage.keysAndValues[keyIndex];
        Objects.requireNonNull(key);
        Object value = storage.keysAndValues[keyIndex + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }
}
