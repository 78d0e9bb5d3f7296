package com.raltevo.simple;

/**
 * A pool key that goes back to its own key pool once a map no longer needs it.
 */
public interface PoolKey {
    /**
     * Call once the map no longer holds the key; the pool may hand it out again.
     */
    void offer();
}
