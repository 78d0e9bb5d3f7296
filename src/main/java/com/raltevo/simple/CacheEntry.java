/*
 * Pools write records: obtain() reuses the last pooled entry or makes a new one, and recycle()
 * clears every field before returning it, both under the pool's lock.
 */
package com.raltevo.simple;

import java.util.ArrayList;

/** A pending write of SecurePreferenceCache; entries are pooled. */
public final class CacheEntry {
    private static final ArrayList<CacheEntry> POOL = new ArrayList<>();

    public String key;
    public Object value;
    public Encoder<?> encoder;
    public String hashedKey;
    public byte[] encrypted;

    public static CacheEntry obtain() {
        synchronized (POOL) {
            return POOL.isEmpty() ? new CacheEntry() : POOL.remove(POOL.size() - 1);
        }
    }

    public void recycle() {
        key = null;
        value = null;
        encoder = null;
        hashedKey = null;
        encrypted = null;
        synchronized (POOL) {
            POOL.add(this);
        }
    }
}
