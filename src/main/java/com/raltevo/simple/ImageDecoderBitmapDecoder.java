/*
 * Runs Glide's BitmapImageDecoderResourceDecoder on an ImageDecoder source and rewraps its result
 * through BitmapResources.wrap, so callers get a Resource2 rather than Glide's own resource type.
 * It needs API 28, the level where ImageDecoder exists.
 */
package com.raltevo.simple;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;

import java.io.IOException;

/**
 * Decodes an ImageDecoder source into a bitmap resource with Glide's ImageDecoder decoder.
 */
@RequiresApi(api = 28)
public final class ImageDecoderBitmapDecoder {
    public final BitmapImageDecoderResourceDecoder decoder = new BitmapImageDecoderResourceDecoder();

    @Nullable
    public Resource2<Bitmap> decode(@NonNull ImageDecoder.Source source, int width, int height,
            @NonNull Options options) throws IOException {
        // Glide's decode may return null, hence the nullable result.
        return BitmapResources.wrap(decoder.decode(source, width, height, options));
    }
}
