/*
 * Holds option values used as a cache key. Lookups fall back to each option's default, and
 * equality, hashing and digests depend only on the stored map. updateDigest passes every key's
 * bytes and value, in map order, to that option's updater.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.security.MessageDigest;

public final class Options implements CacheKey {

    public final ArrayMap<Option<?>, Object> values = new ArrayMapImpl<>();

    @Override
    public void updateDigest(@NonNull MessageDigest digest) {
        for (int i = 0; i < values.size(); i++) {
            Option<?> keyBytes = values.keyAt(i);
            Object value = values.valueAt(i);
            Option.Updater updater = keyBytes.updater;
            // Key bytes are encoded once with CacheKey.CHARSET and kept on the Option for later
            // digests.
            if (keyBytes.keyBytes == null) {
                keyBytes.keyBytes = keyBytes.key.getBytes(CacheKey.CHARSET);
            }
            updater.update(keyBytes.keyBytes, value, digest);
        }
    }

    @Nullable
    public <T> T get(@NonNull Option<T> option) {
        // containsKey is checked instead of testing for a null result, so an explicitly stored
        // null is returned rather than the default.
        return values.containsKey(option) ? (T) values.get(option) : option.defaultValue;
    }

    public void putAll(@NonNull Options options) {
        // Entries from options replace existing values for the same option.
        values.putAll((androidx.collection.SimpleArrayMap<Option<?>, Object>) options.values);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Options) {
            Options options = (Options) other;
            return values.equals(options.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return StringBuilderFactory.create("Options{values=")
                .append(values)
                .append('}')
                .toString();
    }
}
