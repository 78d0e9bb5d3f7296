package com.raltevo.simple;

import java.util.logging.Level;

/** The log sink EventBusComponents is built with. */
public interface EventConfig {
    void log(Level level, String message);

    void logWithThrowable(Level level, String message, Throwable error);
}
