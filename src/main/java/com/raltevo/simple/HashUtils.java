package com.raltevo.simple;

import java.nio.charset.StandardCharsets;

public final class HashUtils {
    /** Hex SHA-1 of text: the file name a download is cached under. */
    public static String sha1Key(String text) {
        // Uses UTF-8 bytes, so the key does not depend on the device's default charset.
        return CryptoUtils.sha1Hex(text.getBytes(StandardCharsets.UTF_8));
    }
}
