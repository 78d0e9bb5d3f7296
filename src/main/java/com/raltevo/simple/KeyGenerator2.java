package com.raltevo.simple;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Hex MD5 keys for URLs and names (null for null). */
public final class KeyGenerator2 {
    public static String generateKey(String source) {
        if (source == null) {
            return null;
        }
        try {
            // Uses UTF-8 bytes, so a string gets the same key on every device and locale.
            return CryptoUtils.toHex(MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected; it gives null
            // rather than throwing.
            return null;
        }
    }

    /** BaseDownloadTask's name for generateKey. */
    public static String generate(String source) {
        return generateKey(source);
    }
}
