package com.raltevo.simple;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruStringCache extends LinkedHashMap<String, String> {
    /**
     * The implicit LinkedHashMap() keeps insertion order, so eviction follows insertion and not
     * access.
     */
    public LruStringCache(CacheOwner owner) {
    }

    // Drops the oldest entry once more than 100 are held.
    @Override
    public boolean removeEldestEntry(Map.Entry<String, String> entry) {
        return size() > 100;
    }
}
