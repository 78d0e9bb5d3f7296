package com.raltevo.simple;

/** Releases a value handed back to it (ForwardCallbackLambda calls it). */
public interface ReleaseCallback {
    /**
     * Gets the value untyped; the implementation decides what releasing means.
     */
    void release(Object value);
}
