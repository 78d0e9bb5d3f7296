/*
 * Holds one animation keyframe: its start and end values, the frames it spans, and either a single
 * interpolator or separate x and y interpolators. The progress methods turn frames into a 0..1
 * fraction of the composition's duration. Each fraction is computed once and cached in a field
 * that uses Float.MIN_VALUE to mean not yet computed. The single-value constructor builds a
 * keyframe with no composition, which spans progress 0 to 1 and counts as static.
 */
package com.raltevo.simple;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

public class Keyframe2<T> {
    @Nullable
    public final T startValue;
    /**
     * Unlike startValue, endValue and endFrame are not final. getEndProgress caches its result on
     * the first call, so changing endFrame afterwards does not change the reported end progress.
     */
    @Nullable public T endValue;

    @Nullable public final Interpolator interpolator;
    public final float startFrame;
    @Nullable public Float endFrame;

    public float startValueCache = -3987645.8f;
    public float endValueCache = -3987645.8f;
    public int hashCodeCache = 784923401;
    public int secondHashCache = 784923401;

    @Nullable public final Interpolator xInterpolator;
    @Nullable public final Interpolator yInterpolator;

    // Cached normalized progress values; Float.MIN_VALUE means not computed yet.
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public PointF startControlPoint = null;
    public PointF endControlPoint = null;
    @Nullable public final LottieComposition composition;

    /**
     * Single-interpolator form; the x and y interpolators are left null.
     */
    public Keyframe2(LottieComposition composition, @Nullable T startValue,
                    @Nullable T endValue, @Nullable Interpolator interpolator,
                    float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Split-axis form; sets separate x and y interpolators and leaves the single interpolator
     * null.
     */
    public Keyframe2(LottieComposition composition, @Nullable T startValue,
        @Nullable T endValue, @Nullable Interpolator xInterpolator,
        @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe2(LottieComposition composition, @Nullable T startValue,
        @Nullable T endValue, @Nullable Interpolator interpolator,
        @Nullable Interpolator xInterpolator,
        @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {

        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Constant keyframe. With no composition, the progress getters return 0 and 1 without reading
     * the frames. Float.MIN_VALUE is the smallest positive float, not the most negative one.
     */
    public Keyframe2(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    /**
     * True only when no interpolator of any kind is set, as with the constant constructor.
     */
    public boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    /**
     * @return The normalized progress (between 0 and 1) that this keyframe starts at.
     */
    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Example: a composition starting at frame 10 and lasting 100 frames puts startFrame
            // 35 at (35 - 10) / 100 = 0.25.
            startProgress = (startFrame - composition.startFrame) /
                composition.getDurationFrames();
        }
        return startProgress;
    }

    /**
     * @return The normalized progress (between 0 and 1) that this keyframe ends at.
     */
    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            // With no end frame, the keyframe runs to the end of the animation.
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Reuses the cached start progress and adds the span as a fraction. Example:
                // frames 35 to 60 over 100 frames give 0.25 + 0.25 = 0.5.
                float startProgress = getStartProgress();
                float keyframeLength = endFrame - startFrame;
                float progressFrameDuration = keyframeLength / composition.getDurationFrames();
                endProgress = startProgress + progressFrameDuration;
            }
        }
        return endProgress;
    }

    /**
     * @return True if the given progress into the animation falls in the range of frames defined
     * by this keyframe.
     */
    public boolean containsProgress(@FloatRange(from = 0.0, to = 1.0) float progress) {
        // Half-open range: a progress equal to this keyframe's end falls outside it, so it matches
        // only a keyframe that starts there.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    /**
     * Leaves out the x and y interpolators and the composition.
     */
    @Override public String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame="
            + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }
}
