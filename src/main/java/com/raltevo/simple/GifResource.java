package com.raltevo.simple;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableResource;

/**
 * Glide's GIF drawable resource as a Resource2.
 */
public class GifResource extends GifDrawableResource implements Resource2<GifDrawable> {
    public GifResource(GifFrameDrawable drawable) {
        // Recycling this resource stops and recycles the drawable, as Glide's resource does.
        super(drawable);
    }
}
