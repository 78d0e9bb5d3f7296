package com.raltevo.simple;

/** A value handed across as an opaque wrapper; WrappedValue.unwrap gives it back. */
public interface WrappedObject {
}
