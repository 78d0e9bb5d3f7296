/*
 * An LRU cache from strings to strings, created with a capacity argument of 512.
 */
package com.raltevo.simple;

public final class MemoryLruCache extends LruCacheBase<String, String> {
    public MemoryLruCache() {
        super(512);
    }


}
