package com.raltevo.simple;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A value that writes its identity into a cache-key digest.
 */
public interface CacheKey {
    /**
     * A fixed charset, so the digest bytes of a string never depend on the platform default.
     */
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(@NonNull MessageDigest messageDigest);
}
