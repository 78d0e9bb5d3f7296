package com.raltevo.simple;

/**
 * Describes one primitive array type to an array pool.
 */
public interface ArrayPoolAdapter<T> {
    String getTag();

    int getArrayLength(T array);

    Object newArray(int length);

    int getElementSizeInBytes();
}
