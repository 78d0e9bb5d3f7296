package com.raltevo.simple;

/**
 * A Callback2 whose second type is fixed to Result2.
 */
public interface ResultListener<T> extends Callback2<T, Result2> {
}
