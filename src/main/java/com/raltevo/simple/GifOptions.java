/*
 * Defines two Glide memory-only options for GIF decoding: one to disable animation, which defaults
 * to false, and one for the decode format, which defaults to ARGB_8888.
 */
package com.raltevo.simple;

import com.bumptech.glide.load.Option;

public final class GifOptions {
    public static final Option<Boolean> DISABLE_ANIMATION =
            Option.memory(
                    "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
                    Boolean.FALSE);
    public static final Option<com.bumptech.glide.load.DecodeFormat> DECODE_FORMAT =
            Option.memory(
                    "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
                    com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888);
}
