package com.raltevo.simple;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Glide's animated GIF drawable, built from a decoder and its first frame; the identity
 * transformation leaves the frames as decoded.
 */
public class GifFrameDrawable extends GifDrawable {
    public GifFrameDrawable(Context context, GifDecoder decoder, IdentityTransformation<?> transformation,
            int targetFrameWidth, int targetFrameHeight, Bitmap firstFrame) {
        // Glide's UnitTransformation reaches GifDrawable whatever transformation is passed in, so
        // frames keep their decoded pixels.
        super(context, decoder, UnitTransformation.<Bitmap>get(), targetFrameWidth, targetFrameHeight, firstFrame);
    }
}
