package com.raltevo.simple;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Turns a resource of one type into a resource of another, for the Glide copies' own Options.
 */
public interface ResourceTranscoder<Z, R> {
    /**
     * May return null, so callers must check before using the result.
     */
    @Nullable
    Resource2<R> transcode(@NonNull Resource2<Z> toTranscode, @NonNull Options options);
}
