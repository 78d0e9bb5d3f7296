package com.raltevo.simple;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

/** A bitmap pool that keeps nothing: Glide's BitmapPoolAdapter, under the name PriceFormatter uses. */
public class EmptyBitmapPool extends BitmapPoolAdapter {
    /**
     * The argument is ignored; a pool that keeps nothing has nothing to size.
     */
    public EmptyBitmapPool(Object unused) {
    }
}
