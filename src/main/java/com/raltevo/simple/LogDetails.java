package com.raltevo.simple;

/** The finished, unchanging details of a LogDetailsBuilder. */
public final class LogDetails {
    private final String text;

    public LogDetails(LogDetailsBuilder builder) {
        // Fixed at construction: later changes to the builder do not show here.
        this.text = builder.toString();
    }

    @Override
    public String toString() {
        return text;
    }
}
