package com.raltevo.simple;

import androidx.annotation.Nullable;

/**
 * Final class with no fields that overrides equals and hashCode.
 */
public final class KeyWrapper {

    @Override
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
