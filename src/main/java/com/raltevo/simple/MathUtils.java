package com.raltevo.simple;

/** Interpolation helper of the animation copies. */
public final class MathUtils {
    private MathUtils() {
    }

    /** The value at fraction between start and end; the last argument is not read. */
    public static float lerp(float start, float end, float fraction, float unused) {
        // Not clamped: a fraction of 1.5 from 0 to 10 gives 15.
        return start + fraction * (end - start);
    }
}
