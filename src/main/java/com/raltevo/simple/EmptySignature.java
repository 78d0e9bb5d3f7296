/*
 * A CacheKey whose updateDigest writes nothing into the MessageDigest, leaving the digest as it
 * was; INSTANCE is one shared object, and toString returns a fixed label.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class EmptySignature implements CacheKey {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override // com.raltevo.simple.CacheKey
    public void updateDigest(@NonNull MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
