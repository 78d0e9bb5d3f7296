/*
 * Keeps encoders per data class in a map, with a fixed fallback encoder, and tracks classes to
 * ignore separately.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public final class EncoderRegistry implements EncoderConfig {

    public static final int NO_VALUE = 0;
    public final Map<Class<?>, ResultListener> encoders = new HashMap<>();
    public final ResultListener fallbackEncoder = FallbackEncoders.DEFAULT;

    public final Map<Class<?>, Object> ignoredClasses = new HashMap<>();

    @Override
    @NonNull
    public final EncoderConfig registerEncoder(@NonNull final Class dataClass,
        @NonNull final ResultListener encoder) {
        // A second registration for the same class replaces the first.
        encoders.put(dataClass, encoder);
        // Registering a class takes it out of ignoredClasses; returning this lets registrations be
        // chained.
        ignoredClasses.remove(dataClass);
        return this;
    }

}
