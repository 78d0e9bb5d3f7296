package com.raltevo.simple;

/** How FileUtils2.readFile reads a stream: in chunks of bufferSize bytes. */
public final class DecodeConfig {
    /**
     * 8192 bytes per chunk. current always returns this one instance.
     */
    private static final DecodeConfig CURRENT = new DecodeConfig(8192);
    public final int bufferSize;

    public DecodeConfig(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public static DecodeConfig current() {
        return CURRENT;
    }
}
