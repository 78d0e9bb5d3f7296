/*
 * Final class with no fields that overrides equals and hashCode.
 */
package com.raltevo.simple;

import androidx.annotation.Nullable;

public final class ValueWrapper {

    @Override
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
