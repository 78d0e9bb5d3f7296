/*
 * Supplies a KeyframeAnimation, its keyframe list, and whether the value is static.
 */
package com.raltevo.simple;

import java.util.List;

public interface KeyframeProvider<K, A> {
    KeyframeAnimation<K, A> getValue();

    List<Keyframe2<K>> getKeyframes();

    boolean isStatic();
}
