package com.raltevo.simple;

import java.util.ArrayList;
import java.util.List;

/**
 * A value animated over keyframes: the progress (0 to 1) picks the current keyframe, and the
 * subclass blends that keyframe's start and end values. A value callback may replace the value.
 */
public abstract class KeyframeAnimation<K, A> {

    public interface AnimationListener {
        void onValueChanged();
    }

    public final List<AnimationListener> listeners = new ArrayList<>(1);
    public final List<? extends Keyframe2<K>> keyframes;
    public float progress = 0f;
    public AnimatableValue<A> valueCallback;

    public KeyframeAnimation(List<? extends Keyframe2<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public abstract A getValue(Keyframe2<K> keyframe, float keyframeProgress);

    public void setProgress(float progress) {
        // An empty list leaves progress untouched, since getCurrentKeyframe would fail on it.
        if (keyframes.isEmpty()) {
            return;
        }
        // Held within the keyframes' own range.
        progress = Math.max(getStartDelayProgress(), Math.min(getEndProgress(), progress));
        // The same progress again notifies no listener.
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        notifyListeners();
    }

    public void notifyListeners() {
        // An indexed loop allocates no iterator on each notification.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    /** The keyframe that holds the progress, or the last one past the end. */
    public Keyframe2<K> getCurrentKeyframe() {
        for (int i = 0; i < keyframes.size(); i++) {
            Keyframe2<K> keyframe = keyframes.get(i);
            // When keyframes overlap, the first one that contains the progress wins.
            if (keyframe.containsProgress(progress)) {
                return keyframe;
            }
        }
        return keyframes.get(keyframes.size() - 1);
    }

    /** How far the progress is into the current keyframe, from 0 to 1, before easing. */
    public float getLinearProgress() {
        Keyframe2<K> keyframe = getCurrentKeyframe();
        // A static keyframe always reports 0, wherever the progress is.
        if (keyframe.isStatic()) {
            return 0f;
        }
        // E.g. a keyframe from 0.2 to 0.6 at progress 0.3 gives (0.3 - 0.2) / 0.4 = 0.25.
        return (progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
    }

    /** The linear progress eased by the keyframe's interpolator. */
    public float getInterpolatedProgress() {
        Keyframe2<K> keyframe = getCurrentKeyframe();
        if (keyframe.isStatic() || keyframe.interpolator == null) {
            return getLinearProgress();
        }
        return keyframe.interpolator.getInterpolation(getLinearProgress());
    }

    public float getStartDelayProgress() {
        return keyframes.isEmpty() ? 0f : keyframes.get(0).getStartProgress();
    }

    /**
     * With no keyframes the range is 0 to 1.
     */
    public float getEndProgress() {
        return keyframes.isEmpty() ? 1f : keyframes.get(keyframes.size() - 1).getEndProgress();
    }

    public A getValue() {
        return getValue(getCurrentKeyframe(), getInterpolatedProgress());
    }
}
