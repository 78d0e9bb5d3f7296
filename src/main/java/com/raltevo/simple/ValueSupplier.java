package com.raltevo.simple;

/** Supplies a value on request. */
public interface ValueSupplier<T> {
    /**
     * Takes no argument, so any state the value needs lives in the supplier.
     */
    T get();
}
