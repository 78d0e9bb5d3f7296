/*
 * Keyframe animation producing int values: each value comes from an optional value callback or,
 * failing that, is blended between the keyframe's start and end values at the clamped progress.
 */
package com.raltevo.simple;

import java.util.List;

public class IntKeyframeAnimation extends KeyframeAnimation {
  public IntKeyframeAnimation(List keyframes) {
    super(keyframes);
  }

  @Override
  public Object getValue(Keyframe2 keyframe, float keyframeProgress) {
    // Routes the untyped base hook to the int interpolation; the result is boxed.
    return interpolateInt(keyframe, keyframeProgress);
  }

  public int interpolateInt(Keyframe2<Integer> keyframe, float keyframeProgress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      // Both endpoints are required; a keyframe missing either fails instead of producing a value.
      throw new IllegalStateException("Missing values for keyframe.");
    }

    // A value callback may override the interpolated value
    AnimatableValue<Integer> valueCallback = this.valueCallback;
    if (valueCallback != null) {
      Integer value = valueCallback.getInterpolatedValue(
            keyframe.startFrame,
            keyframe.endFrame,
              keyframe.startValue,
              keyframe.endValue,
            keyframeProgress,
              getLinearProgress(),
              progress);
      // A null result from the callback falls through to the default blending below.
      if (value != null) {
        return value;
      }
    }

    // Progress is clamped to 0..1 before blending, so 1.3 is treated as 1 and -0.2 as 0.
    return PriceFormatter.blendColors(MathHelper.clamp(keyframeProgress, 0f, 1f),
        keyframe.startValue,
        keyframe.endValue);
  }
}
