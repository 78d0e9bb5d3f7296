// Stand-in for the speech SDK's SafeHandle: the numeric handle of an SDK object.
package com.microsoft.cognitiveservices.speech.util;

public final class SafeHandle {
    private final long value;

    public SafeHandle(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
