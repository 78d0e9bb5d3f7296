/*
 * Fixed size, source URL and cache key of an image, plus a mutable, nullable bitmap slot; the
 * format argument is accepted but not stored.
 */
package com.raltevo.simple;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class ImageResource {

    public final int width;
    public final int height;
    public final String sourceUrl;
    public final String cacheKey;
    @Nullable
    public Bitmap bitmap;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ImageResource(int width, int height, String sourceUrl, String cacheKey, String format) {
        this.width = width;
        this.height = height;
        this.sourceUrl = sourceUrl;
        this.cacheKey = cacheKey;
    }
}
