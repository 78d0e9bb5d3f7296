package com.raltevo.simple;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * The bitmap pool of the Glide copies: a Glide {@link BitmapPool} under the name they use.
 */
public interface BitmapPool2 extends BitmapPool {
}
