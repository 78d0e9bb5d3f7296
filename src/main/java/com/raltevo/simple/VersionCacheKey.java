/*
 * Glide cache key that wraps one object. Equality and hashing follow the wrapped object, while the
 * disk key comes from its toString bytes in Key.CHARSET.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A cache key made from one object: equal objects give equal keys.
 */
public final class VersionCacheKey implements Key {
    public final Object object;

    public VersionCacheKey(@NonNull Object object) {
        this.object = object;
    }

    @Override
    public boolean equals(Object o) {
        // Keys compare equal only when both are VersionCacheKeys whose objects are equal.
        return o instanceof VersionCacheKey && object.equals(((VersionCacheKey) o).object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Because the disk key comes from the object's text, equal objects reach the same disk
        // entry only when their toString results match.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public String toString() {
        return "VersionCacheKey{object=" + object + '}';
    }
}
