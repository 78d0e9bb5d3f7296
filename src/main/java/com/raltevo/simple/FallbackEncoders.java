package com.raltevo.simple;

import com.google.firebase.encoders.EncodingException;

/** The encoder used for a class that has none: it fails with EncodingException. */
public final class FallbackEncoders {
    /**
     * Always throws. A null value fails earlier, with NullPointerException at getClass.
     */
    public static final ResultListener<Object> DEFAULT = (value, context) -> {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    };

    private FallbackEncoders() {
    }
}
