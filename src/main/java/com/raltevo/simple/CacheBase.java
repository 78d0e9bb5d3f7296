package com.raltevo.simple;

import java.nio.charset.StandardCharsets;

/** A key-value cache whose values are stored as bytes through an Encoder and read through a Decoder. */
public abstract class CacheBase {
    /** The value of a removed key. */
    public static final Object UNSET = new Object();
    /** Reads stored bytes as UTF-8 text. */
    public static final Decoder<String> defaultMode = data -> new String(data, StandardCharsets.UTF_8);

    public abstract <T> T get(String key, T defValue, Decoder<?> decoder);

    public abstract <T> boolean put(String key, T value, Encoder<?> encoder);

    /**
     * This only fixes the result type to String. The decoder decides how the bytes become text;
     * defaultMode reads them as UTF-8.
     */
    public String getString(String key, String defValue, Decoder<?> decoder) {
        return get(key, defValue, decoder);
    }
}
