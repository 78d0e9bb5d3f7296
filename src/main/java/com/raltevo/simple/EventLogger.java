package com.raltevo.simple;

/**
 * Stands by a toast request (GlobalContextHolder) or an EventBusComponents; show() skips its own
 * frames when it looks for the caller.
 */
public class EventLogger {
    public final int kind;

    public EventLogger(int kind) {
        this.kind = kind;
    }
}
