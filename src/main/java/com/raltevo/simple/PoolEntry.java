/*
 * Reusable linked entries holding a payload and a CacheKey2 callback. obtain takes the last entry
 * in the shared pool under the pool's lock, or builds a new entry when the pool is empty.
 */
package com.raltevo.simple;

import java.util.ArrayList;
import java.util.List;

public final class PoolEntry {
    public static final List<PoolEntry> pool = new ArrayList<>();
    public PoolEntry next;
    public Object payload;
    public CacheKey2 callback;

    public PoolEntry(Object payload, CacheKey2 callback) {
        this.payload = payload;
        this.callback = callback;
    }

    // Takes an entry from the pool, or creates one, and assigns its payload and callback.
    public static PoolEntry obtain(CacheKey2 callback, Object payload) {
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                PoolEntry entry = pool.remove(size - 1);
                entry.payload = payload;
                entry.callback = callback;
                // The link is cleared so a reused entry does not keep the chain it belonged to
                // before.
                entry.next = null;
                return entry;
            }
        }
        return new PoolEntry(payload, callback);
    }
}
