/*
 * Passes a resource through unchanged as a same-type transcoder; one shared INSTANCE serves all
 * types because it keeps no state.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ComponentIndex<Z> implements ResourceTranscoder<Z, Z> {
    public static final ComponentIndex<?> INSTANCE = new ComponentIndex<>();

    @Override
    @Nullable
    public Resource2<Z> transcode(@NonNull Resource2<Z> toTranscode, @NonNull Options options) {
        return toTranscode;
    }
}
