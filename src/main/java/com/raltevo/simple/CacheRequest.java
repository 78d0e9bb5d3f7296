package com.raltevo.simple;

/**
 * The kind of a cached animation file, by its file suffix.
 */
public enum CacheRequest {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");

    public final String suffix;

    CacheRequest(String suffix) {
        this.suffix = suffix;
    }

    /**
     * Gives the suffix, so the value can be appended to a file name directly.
     */
    @Override
    public String toString() {
        return suffix;
    }
}
