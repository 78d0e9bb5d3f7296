package com.raltevo.simple;

/** Wraps one value as a WrappedObject. */
public final class WrappedValue<T> implements WrappedObject {
    private final T value;

    public WrappedValue(T value) {
        this.value = value;
    }

    /** The value inside wrapped, which must be a WrappedValue. */
    public static Object unwrap(WrappedObject wrapped) {
        // A null wrapped also fails this test and throws. A WrappedValue that holds null returns
        // null.
        if (!(wrapped instanceof WrappedValue)) {
            throw new IllegalArgumentException("Not a WrappedValue: " + wrapped);
        }
        return ((WrappedValue<?>) wrapped).value;
    }
}
