/*
 * A generic one-argument function that maps a value of type T to type U.
 */
package com.raltevo.simple;

public interface Transformer<T, U> {
    U apply(T t);
}
