package com.raltevo.simple;

import java.util.HashMap;

/** SecurePreferenceCache's in-memory values by key. */
public class MemoryCache extends HashMap<String, Object> {
    public Object lookup(String key) {
        // Null both for an absent key and for a key mapped to null.
        return get(key);
    }
}
