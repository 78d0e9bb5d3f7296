/*
 * Glide decoder that accepts any source. It casts the source to ImageBuffer and hands its data and
 * the pool to BitmapResources.decode.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.IOException;

/**
 * Decodes an {@link ImageBuffer} into a {@link Resource2}.
 */
public final class ImageResourceDecoder implements ResourceDecoder {
    public final BitmapPool2 pool;

    public ImageResourceDecoder(BitmapPool2 pool) {
        this.pool = pool;
    }

    @Override
    public boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        // Any source and options are accepted, so a source that is not an ImageBuffer fails at the
        // cast in decode with ClassCastException.
        return true;
    }

    @Override
    public Resource2 decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException {
        return BitmapResources.decode(((ImageBuffer) source).getData(), pool);
    }
}
