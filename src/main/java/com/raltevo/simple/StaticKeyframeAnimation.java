/*
 * Animation whose value never depends on keyframes. It starts with an empty keyframe list and asks
 * valueCallback for an interpolated value, using staticValue as both start and end with the stored
 * progress. setProgress only records the progress, and listeners are notified only while
 * valueCallback is non-null.
 */
package com.raltevo.simple;

import androidx.annotation.Nullable;

import java.util.Collections;

public class StaticKeyframeAnimation<K, A> extends KeyframeAnimation<K, A> {
    public final A staticValue;

    public StaticKeyframeAnimation(AnimatableValue<A> value, @Nullable A staticValue) {
        super(Collections.<Keyframe2<K>>emptyList());
        this.valueCallback = value;
        this.staticValue = staticValue;
    }

    @Override
    public float getEndProgress() {
        return 1f;
    }

    @Override
    public A getValue() {
        return valueCallback.getInterpolatedValue(0f, 0f, staticValue, staticValue, progress, progress, progress);
    }

    @Override
    public void notifyListeners() {
        if (valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override public A getValue(Keyframe2<K> keyframe, float keyframeProgress) {
        return getValue();
    }

    /**
     * Only stores the progress; it does not notify listeners.
     */
    @Override public void setProgress(float progress) {
        this.progress = progress;
    }
}
