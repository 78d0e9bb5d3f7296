/*
 * Pairs a string key with a typed default value and an updater that writes into a MessageDigest,
 * and bases equality on the key alone.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * A named option with a default value; Options feeds its key bytes and value to its updater.
 */
public final class Option<T> {
    public interface Updater {
        void update(@NonNull byte[] keyBytes, Object value, @NonNull MessageDigest digest);
    }

    /**
     * Ignores all its input, so an option built by of() adds nothing to a digest.
     */
    public static final Updater EMPTY_UPDATER = (keyBytes, value, digest) -> { };

    public final String key;
    public final T defaultValue;
    public final Updater updater;
    /**
     * Starts null; being volatile, a value stored by one thread is seen by readers on other
     * threads.
     */
    public volatile byte[] keyBytes;

    public Option(String key, T defaultValue, Updater updater) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.updater = updater;
    }

    public static <T> Option<T> of(String key, T defaultValue) {
        return new Option<>(key, defaultValue, EMPTY_UPDATER);
    }

    @Override
    public boolean equals(Object o) {
        // Only keys are compared: Option.of("a", 1) equals Option.of("a", 2), whatever their
        // defaults or updaters.
        return o instanceof Option && key.equals(((Option<?>) o).key);
    }

    @Override
    public int hashCode() {
        // Hashes the key alone to stay consistent with equals.
        return key.hashCode();
    }
}
