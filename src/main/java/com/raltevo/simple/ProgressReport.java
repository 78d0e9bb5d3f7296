package com.raltevo.simple;

/** How far the download under key has come. */
public class ProgressReport {
    /**
     * The download this progress belongs to.
     */
    public String key;
    public long value;
}
