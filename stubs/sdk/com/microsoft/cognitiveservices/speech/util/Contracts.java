// Stand-in for the speech SDK's Contracts (the real SDK is Android native code): turns a failing
// result code into an exception.
package com.microsoft.cognitiveservices.speech.util;

public final class Contracts {
    private Contracts() {
    }

    public static void throwIfFail(long hr) {
        if (hr != 0) {
            throw new RuntimeException("Exception with error code: 0x" + Long.toHexString(hr));
        }
    }
}
