package com.raltevo.simple;

/** Settings of the value encoders; the default ones are the only ones. */
public final class EncoderSetup {
    /**
     * One instance, made when the class loads; no other options exist.
     */
    public static final Options DEFAULT_OPTIONS = new Options();

    private EncoderSetup() {
    }

    public static final class Options {
    }
}
