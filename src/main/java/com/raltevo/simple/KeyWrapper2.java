/*
 * Declares a final class whose hashCode and equals both throw a NullPointerException on every
 * call.
 */
package com.raltevo.simple;

import androidx.annotation.Nullable;

public final class KeyWrapper2 {

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }
}
