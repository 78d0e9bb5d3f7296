/*
 * Transformation that leaves a decoded resource unchanged. transform returns the given Resource2
 * as is and ignores context, width and height, and updateDigest writes nothing into the digest.
 * IDENTITY is one shared instance usable for any element type.
 */
package com.raltevo.simple;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements GifTransformFactory<T> {
    public static final GifTransformFactory<?> IDENTITY = new IdentityTransformation<>();

    @Override
    public void updateDigest(@NonNull MessageDigest digest) {
    }

    @Override
    @NonNull
    public Resource2<T> transform(@NonNull Context context, @NonNull Resource2<T> gifDecodeResult, int width,
                                  int height) {
        return gifDecodeResult;
    }
}
