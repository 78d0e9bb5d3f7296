/*
 * Composite key of up to three classes for hash-based lookup, with equality and hash built from
 * all three. first and second are required and third may be null. The no-argument constructor
 * leaves every field null, so first and second must be assigned before the key is compared or
 * hashed.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Util;

public class MultiClassKey {

    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    public MultiClassKey() { }

    public MultiClassKey(@NonNull Class<?> first,
                         @NonNull Class<?> second,
                         @Nullable Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a subclass instance never equals a MultiClassKey.
        if (o == null || MultiClassKey.class != o.getClass()) return false;

        MultiClassKey that = (MultiClassKey) o;

        if (!first.equals(that.first)) return false;
        if (!second.equals(that.second)) return false;
        // Only third tolerates null, so two keys with null third are equal when first and second
        // match.
        return Util.bothNullOrEqual(third, that.third);
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        // A null third contributes 0, which keeps hashCode consistent with equals.
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MultiClassKey{" +
                "first=" + first +
                ", second=" + second +
                '}';
    }
}
