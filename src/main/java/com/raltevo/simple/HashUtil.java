/*
 * Two UTF-8 string helpers: hash hex-encodes a SHA-1 digest through CryptoUtils, and toBytes
 * copies the encoded string into an array of a fixed length.
 */
package com.raltevo.simple;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtil {
    /** Hex SHA-1 of text. */
    public static String hash(String text) {
        try {
            return CryptoUtils.toHex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this is reached only if that guarantee
            // fails.
            throw new IllegalStateException(e);
        }
    }

    /** The first length bytes of text (zero-filled when it is shorter). */
    public static byte[] toBytes(String text, int length) {
        byte[] bytes = new byte[length];
        byte[] source = text.getBytes(StandardCharsets.UTF_8);
        // Extra bytes are dropped, so a cut can split a character; for example, length 1 keeps
        // half of the two-byte encoding of "é".
        System.arraycopy(source, 0, bytes, 0, Math.min(length, source.length));
        return bytes;
    }
}
