package com.raltevo.simple;

/**
 * A Callback2 whose second type is fixed to DataEncoderContext.
 */
public interface ResultListener<T> extends Callback2<T, DataEncoderContext> {
}
