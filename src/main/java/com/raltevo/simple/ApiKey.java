/*
 * Immutable key made of an API, its options and an optional tag, meant for hash-based lookups;
 * equals compares all three fields pairwise through ObjectUtils.equalsNullable.
 */
package com.raltevo.simple;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class ApiKey<O extends Api.ApiOptions> {
    public final Api<O> api;
    @Nullable
    public final O options;
    @Nullable
    public final String tag;
    public final int cachedHash;

    public ApiKey(Api<O> api, @Nullable O options, @Nullable String tag) {
        this.api = api;
        this.options = options;
        this.tag = tag;
        // Hashes the same three fields that equals compares, once at construction, so hashCode
        // never recomputes it.
        this.cachedHash = Arrays.hashCode(new Object[]{api, options, tag});
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiKey)) {
            return false;
        }
        ApiKey<?> other = (ApiKey) obj;
        return ObjectUtils.equalsNullable(this.api, other.api) && ObjectUtils.equalsNullable(this.options, other.options) && ObjectUtils.equalsNullable(this.tag, other.tag);
    }

    @Override
    public final int hashCode() {
        return this.cachedHash;
    }
}
