/*
 * Returns the object given to the constructor from every get call, null included.
 */
package com.raltevo.simple;

/**
 * Supplies a fixed value.
 */
public final class InstanceProvider<T> implements ValueSupplier {
    public final T value;

    public InstanceProvider(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        return value;
    }
}
