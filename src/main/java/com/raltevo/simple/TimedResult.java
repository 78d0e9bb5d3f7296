/*
 * Copies a ResultBuilder's time, result and enabled into typed final fields; a wrong type throws
 * ClassCastException.
 */
package com.raltevo.simple;

public final class TimedResult {

    public final Payload result;

    public final Long time;

    public final Boolean enabled;

    public TimedResult(ResultBuilder builder) {
        this.time = (Long) builder.time;
        this.result = (Payload) builder.result;
        this.enabled = (Boolean) builder.enabled;
    }
}
