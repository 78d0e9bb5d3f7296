package com.raltevo.simple;

/** Turns a stored value's bytes back into the value. */
public interface Decoder<T> {
    /**
     * data holds the bytes of one whole stored value.
     */
    T decode(byte[] data);
}
