package com.raltevo.simple;

/** Turns a value into the bytes that are stored. */
public interface Encoder<T> {
    byte[] encode(T value);
}
