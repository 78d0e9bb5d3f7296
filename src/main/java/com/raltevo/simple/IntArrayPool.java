/*
 * Tells a generic array pool how to handle int[]: how to measure a length and how to allocate by
 * count. It counts each element as 4 bytes, the size of a Java int, and identifies itself with a
 * fixed tag.
 */
package com.raltevo.simple;

public final class IntArrayPool implements ArrayPoolAdapter<int[]> {
    @Override
    public int getArrayLength(int[] array) {
        return array.length;
    }

    @Override
    public Object newArray(int count) {
        return new int[count];
    }

    @Override
    public int getElementSizeInBytes() {
        return 4;
    }

    @Override
    public String getTag() {
        return "IntegerArrayPool";
    }
}
