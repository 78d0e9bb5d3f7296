/*
 * Converts bytes to and from Base64 with Android's codec; the encoded output has no line breaks.
 */
package com.raltevo.simple;

import android.util.Base64;

public final class Base64Encoder {
    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
