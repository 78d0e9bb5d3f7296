/*
 * Wraps another provider so that its value is fetched once and then cached in the volatile value
 * field, using double-checked locking.
 */
package com.raltevo.simple;

import com.google.firebase.inject.Provider;

import java.util.Objects;

public class DoubleCheckProvider implements Provider<Object> {
    public volatile Object value;
    public final Provider provider;

    public DoubleCheckProvider(Provider delegate) {
        this.provider = delegate;
    }

    /**
     * The second read inside the lock stops two threads that both saw null from each calling the
     * delegate; a null result throws and leaves value unset, so the next call tries again.
     */
    public Object get() {
        Object result = this.value;
        if (result == null) {
            synchronized (this) {
                result = this.value;
                if (result == null) {
                    result = provider.get();
                    Objects.requireNonNull(result, "Argument must not be null");
                    this.value = result;
                }
            }
        }

        return result;
    }

}
