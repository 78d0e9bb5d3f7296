package com.raltevo.simple;

/** The database a SecurePreferenceCache stores in, and whether it has been closed. */
public class StoreConfig {
    public final String storeName;
    /**
     * Volatile so that a close on one thread is seen by the others.
     */
    public volatile boolean closed;

    public StoreConfig(String storeName) {
        this.storeName = storeName;
    }

    public boolean isClosed() {
        return closed;
    }
}
