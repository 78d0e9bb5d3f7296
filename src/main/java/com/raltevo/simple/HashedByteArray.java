/*
 * Base for values identified by a 25-byte array. The constructor caches the array's content hash,
 * and subclasses supply the bytes through getBytesValue. Equality first compares the other
 * object's h() with this cached hash, then compares the bytes unwrapped from its j() result with
 * this object's bytes.
 */
package com.raltevo.simple;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class HashedByteArray extends com.google.android.gms.common.internal.w {
    public final int hashCodeValue;

    public HashedByteArray(byte[] bytes) {
        // The array must have exactly 25 bytes, and a null array throws NullPointerException here.
        // Only the hash is kept, so getBytesValue must return the same content for equals and
        // hashCode to agree.
        com.google.android.gms.common.internal.g.a(bytes.length == 25);
        this.hashCodeValue = Arrays.hashCode(bytes);
    }

    public static byte[] toIso88591Bytes(String string) {
        try {
            // ISO-8859-1 stores each char up to U+00FF as one byte, so a 25-char string gives 25
            // bytes.
            return string.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support ISO-8859-1, so this branch is not expected to run.
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the bytes that represent this object.
     */
    public abstract byte[] getBytesValue();

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj != null && obj instanceof com.google.android.gms.common.internal.x) {
            try {
                com.google.android.gms.common.internal.x other = (com.google.android.gms.common.internal.x) obj;
                // Different hashes return false early, which skips the unwrap and the byte
                // comparison.
                if (other.h() != this.h()) {
                    return false;
                }
                WrappedObject wrapped = other.j();
                if (wrapped == null) {
                    return false;
                } else {
                    return Arrays.equals(getBytesValue(), (byte[]) WrappedValue.unwrap(wrapped));
                }
            } catch (RemoteException e) {
                // A RemoteException while reading the other object counts as not equal.
                return false;
            }
        }
        return false;
    }

    @Override
    public final WrappedObject j() {
        byte[] bytesValue = getBytesValue();
        // Each call wraps the result of a fresh getBytesValue call.
        return new WrappedValue<>(bytesValue);
    }

    @Override
    public final int h() {
        return hashCodeValue;
    }

    @Override
    public final int hashCode() {
        // Returns the same cached value as h(), which keeps it consistent with the hash check in
        // equals.
        return hashCodeValue;
    }
}
