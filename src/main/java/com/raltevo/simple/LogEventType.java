package com.raltevo.simple;

/** Kinds of on-device ML events that are logged. */
public enum LogEventType {
    /**
     * The only constant, so a LogEventTask's type is this or null.
     */
    ON_DEVICE_LANGUAGE_IDENTIFICATION_CREATE
}
