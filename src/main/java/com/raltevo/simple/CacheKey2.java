/*
 * Cache key pairing a model with options; valid is a mutable flag, set true at construction, that
 * neither equals nor hashCode reads.
 */
package com.raltevo.simple;

public final class CacheKey2 {
    public final Object model;

    public final CacheOptions options;

    public CacheKey2(Object model, CacheOptions options) {
        this.model = model;
        this.options = options;
        this.valid = true;
    }
    public volatile boolean valid;

    @Override
    public boolean equals(Object o) {
        if (o instanceof CacheKey2) {
            CacheKey2 other = (CacheKey2) o;
            // The model must be the same object, not merely an equal one, while options are
            // compared with equals.
            return model == other.model && options.equals(other.options);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = model.hashCode();

        int i = options.key.hashCode();
        result = result + i;
        return result;
    }
}
