/*
 * Animates a PointF between a keyframe's start and end values. getValue passes its single progress
 * value as all three ratios. interpolateValue first offers the values to an optional
 * valueCallback, and otherwise writes the interpolated point into one reused tempPoint, so callers
 * receive the same object on every call.
 */
package com.raltevo.simple;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends KeyframeAnimation {
    /**
     * Holds each computed result, so a point returned earlier is overwritten by the next
     * interpolation.
     */
    public final PointF tempPoint = new PointF();

    public PointKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public Object getValue(Keyframe2 keyframe, float keyframeProgress) {
        return interpolateValue(keyframe, keyframeProgress, keyframeProgress, keyframeProgress);
    }

    public PointF interpolateValue(Keyframe2<PointF> keyframe, float keyframeProgress, float startRatio, float endRatio) {
        Object obj = keyframe.startValue;
        if (obj != null) {
            Object endValue = keyframe.endValue;
            if (endValue != null) {
                PointF pointF2 = (PointF) obj;
                PointF pointF3 = (PointF) endValue;
                AnimatableValue<PointF> animatableValue = super.valueCallback;
                // A non-null point from the callback replaces the default interpolation; a null
                // result falls through to it.
                if (animatableValue != null) {
                    PointF pointF = animatableValue.getInterpolatedValue(keyframe.startFrame, keyframe.endFrame,
                            pointF2, pointF3, keyframeProgress, getLinearProgress(), this.progress);
                    if (pointF != null) {
                        return pointF;
                    }
                }
                float x = pointF2.x;
                float newX = MathUtils.lerp(pointF3.x, x, startRatio, x);
                float y = pointF2.y;
                // y is start + (end - start) * endRatio; for example, start 10, end 30 and ratio
                // 0.25 give 15.
                this.tempPoint.set(newX, (pointF3.y - y) * endRatio + y);
                return this.tempPoint;
            }
        }
        // Reached when either the start or the end value is null.
        throw new IllegalStateException("Missing values for keyframe.");
    }
}
