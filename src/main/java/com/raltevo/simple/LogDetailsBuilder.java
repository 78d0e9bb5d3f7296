package com.raltevo.simple;

/**
 * Collects the details of a logged event: the options in use, the nested details and the
 * language-identification info. kind 0 is an event, kind 1 its language-identification part.
 */
public final class LogDetailsBuilder {
    /**
     * kind is fixed; the other fields are set after construction and may stay null.
     */
    public final int kind;
    public IdentificationOptions options;
    public LogDetails details;
    public Float languageInfo;

    public LogDetailsBuilder(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        // Null fields print as "null"; details prints its own fixed text.
        return "{kind=" + kind + ", options=" + options + ", details=" + details + ", languageInfo=" + languageInfo + "}";
    }
}
