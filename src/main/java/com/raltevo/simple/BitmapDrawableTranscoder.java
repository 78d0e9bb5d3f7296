package com.raltevo.simple;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An {@link com.raltevo.simple.ResourceTranscoder} that converts {@link android.graphics.Bitmap}s into
 * {@link android.graphics.drawable.BitmapDrawable}s.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap,
        BitmapDrawable> {

    /**
     * Resources that supply the display metrics for the created drawables.
     */
    public final Resources resources;

    /**
     * Constructor for a BitmapDrawableTranscoder that uses the given resources.
     *
     * @param resources Resources from which to obtain DisplayMetrics.
     */
    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        this.resources = resources;
    }

    /**
     * 转为 BitmapDrawable
     */
    @Nullable
    @Override
    public Resource2<BitmapDrawable> transcode(@NonNull Resource2<Bitmap> toTranscode,
                                              @NonNull Options options) {
        // Conversion is delegated to BitmapResources. The options are not consulted.
        return BitmapResources.toBitmapDrawable(resources, toTranscode);
    }
}
