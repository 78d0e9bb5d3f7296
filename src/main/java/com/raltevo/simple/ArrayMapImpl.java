package com.raltevo.simple;

import androidx.collection.ArrayMap;

/**
 * The ArrayMap that Options keeps its values in.
 */
public final class ArrayMapImpl<K, V> extends ArrayMap<K, V> {
}
