/*
 * Base for keyframe-driven animated values that keep the keyframe list they were built with and
 * report whether the value can ever change. A value counts as static when there are no keyframes,
 * or exactly one keyframe that itself reports static.
 */
package com.raltevo.simple;

import java.util.Arrays;
import java.util.List;

public abstract class BaseKeyframeAnimation<V, O> implements KeyframeProvider<V, O> {
    public final List<Keyframe2<V>> keyframes;

    public BaseKeyframeAnimation(List<Keyframe2<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<Keyframe2<V>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        // Two or more keyframes are never static here, even if each one is.
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // With no keyframes the result is the empty string rather than "values=[]".
        if (!keyframes.isEmpty()) {
            sb.append("values=").append(Arrays.toString(keyframes.toArray()));
        }
        return sb.toString();
    }
}
