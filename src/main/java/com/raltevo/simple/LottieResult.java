/*
 * Holds the outcome of a load as either a value or a Throwable, with the other field set to null.
 */
package com.raltevo.simple;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class LottieResult<V> {

    @Nullable
    public final V value;
    @Nullable
    public final Throwable exception;

    public LottieResult(V value) {
        this.value = value;
        this.exception = null;
    }

    public LottieResult(Throwable exception) {
        this.exception = exception;
        this.value = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LottieResult)) return false;

        LottieResult<?> that = (LottieResult<?>) o;

        // A matching non-null value decides equality; otherwise two results are equal only if both
        // hold exceptions with the same toString, e.g. two IOException("x") instances.
        if (value != null && value.equals(that.value)) return true;
        if (exception == null || that.exception == null) {
            return false;
        }
        // Exceptions do not override equals so we need to do this ourselves.
        return exception.toString().equals(that.exception.toString());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{value, exception});
    }
}
