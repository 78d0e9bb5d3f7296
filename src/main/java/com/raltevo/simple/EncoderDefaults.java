package com.raltevo.simple;

/** Shared state of the string encoder. */
public final class EncoderDefaults {
    /**
     * One instance, made when the class loads, shared by all users.
     */
    public static final Holder HOLDER = new Holder();

    private EncoderDefaults() {
    }

    public static final class Holder {
    }
}
