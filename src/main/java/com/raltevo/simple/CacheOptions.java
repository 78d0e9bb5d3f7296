package com.raltevo.simple;

/** The options part of a CacheKey2; options are equal when their keys are. */
public final class CacheOptions {
    public final String key;

    public CacheOptions(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        // key must not be null, because both equals and hashCode read it.
        return o instanceof CacheOptions && key.equals(((CacheOptions) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
