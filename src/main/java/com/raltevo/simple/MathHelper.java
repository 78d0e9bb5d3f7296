package com.raltevo.simple;

import com.airbnb.lottie.utils.MiscUtils;

/**
 * Number helpers of the Lottie copies.
 */
public final class MathHelper {
    public static float clamp(float number, float min, float max) {
        // The result lies within min..max, e.g. clamp(1.5, 0, 1) is 1.
        return MiscUtils.clamp(number, min, max);
    }
}
