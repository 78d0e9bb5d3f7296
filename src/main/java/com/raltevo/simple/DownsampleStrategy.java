/*
 * Strategies for scaling a decoded image to a requested size: each returns a scale factor from
 * source and requested dimensions, plus an integer sample-size value. Four shared instances exist;
 * DEFAULT is the centerOutside object itself, and the option built below carries it as its default
 * under the given key. scaleFactorSupported, fixed true at load, chooses between exact-ratio
 * factors and whole-number fallbacks.
 */
package com.raltevo.simple;

public abstract class DownsampleStrategy {
    public static final DownsampleStrategy centerInside = new CenterInside();
    public static final DownsampleStrategy atMost = new AtMost();
    public static final DownsampleStrategy centerOutside = new CenterOutside();
    public static final DownsampleStrategy none = new None();
    public static final DownsampleStrategy DEFAULT = centerOutside;
    public static final Option<DownsampleStrategy> downsampleOption = Option.of(
            "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy",
            DEFAULT);
    public static final boolean scaleFactorSupported;

    static {
        scaleFactorSupported = true;
    }

    public abstract int calculateSampleSize(int i, int i2, int i3, int i4);

    public abstract float calculateScaleFactor(int i, int i2, int i3, int i4);

   public static class None extends DownsampleStrategy {

        @Override
        public float calculateScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            return 1.0f;
        }

        @Override
        public int calculateSampleSize(int i, int i2, int i3, int i4) {
            return 2;
        }
    }

    public static class CenterOutside extends DownsampleStrategy {

        @Override
        public float calculateScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // Takes the larger ratio so the result covers both requested sides; source 400x200 to
            // 100x100 gives max(0.25, 0.5) = 0.5, or 200x100. A zero source side gives an infinite
            // float ratio instead of throwing.
            return Math.max((float) requestedWidth / sourceWidth, (float) requestedHeight / sourceHeight);
        }

        @Override
        public int calculateSampleSize(int i, int i2, int i3, int i4) {
            return 2;
        }
    }

    public static class CenterInside extends DownsampleStrategy {

        @Override
        public float calculateScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            if (scaleFactorSupported) {
                // Takes the smaller ratio so the result fits inside; 400x200 to 100x100 gives
                // min(0.25, 0.5) = 0.25, or 100x50.
                return Math.min((float) requestedWidth / sourceWidth, (float) requestedHeight / sourceHeight);
            }
            // Whole-number path: the larger integer ratio rounded down to a power of two, e.g.
            // ratios 2 and 4 give 1/4, a ratio of 3 gives 1/2; a zero requested side throws
            // ArithmeticException here.
            int iMax = Math.max(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
            // Zero means the source is smaller than the request on both sides, so no scaling is
            // applied.
            if (iMax == 0) {
                return 1.0f;
            }
            return 1.0f / Integer.highestOneBit(iMax);
        }

        @Override
        public int calculateSampleSize(int i, int i2, int i3, int i4) {
            return scaleFactorSupported ? 2 : 1;
        }
    }

    public static class AtMost extends DownsampleStrategy {

        @Override
        public float calculateScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // Caps the centerInside factor at 1 so images are never enlarged; 50x50 to 100x100
            // gives 2.0, capped to 1.0.
            return Math.min(1.0f, centerInside.calculateScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight));
        }

        @Override
        public int calculateSampleSize(int i, int i2, int i3, int i4) {
            // Returns 2 when the factor is exactly 1 or scaleFactorSupported is true, so with the
            // flag set it is always 2.
            return calculateScaleFactor(i, i2, i3, i4) == 1.0f || scaleFactorSupported ? 2 : 1;
        }
    }
}
