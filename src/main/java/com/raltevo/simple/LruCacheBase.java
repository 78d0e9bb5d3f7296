package com.raltevo.simple;

import android.util.LruCache;

/** A least-recently-used cache holding at most maxSize entries (Android's LruCache). */
public class LruCacheBase<K, V> extends LruCache<K, V> {
    public LruCacheBase(int maxSize) {
        // maxSize counts entries unless sizeOf is overridden; LruCache rejects a value of zero or
        // less.
        super(maxSize);
    }
}
