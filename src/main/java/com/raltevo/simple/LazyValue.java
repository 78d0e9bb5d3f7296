package com.raltevo.simple;

import com.google.firebase.inject.Provider;

/**
 * Lazily obtains the value from the initializer provider and caches it.
 *
 * @param <T> value type.
 */
public class LazyValue<T> implements Provider<T> {
    public volatile Object value = UNINITIALIZED;

    public volatile Provider<T> initializer;
    public LazyValue(Provider<T> initializer) {
        this.initializer = initializer;
    }

    public static final Object UNINITIALIZED = new Object();

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Double-checked: the volatile read skips locking once a value is set, and the second
        // check under the lock stops a second initializer call. A null result is cached too.
        if (value == UNINITIALIZED) {
            synchronized (this) {
                if (value == UNINITIALIZED) {
                    value = initializer.get();
                    initializer = null; // make GCable
                }
            }
        }

        return (T) value;
    }
}
