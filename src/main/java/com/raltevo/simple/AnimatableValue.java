/*
 * Supplies a value for each animation frame. By default getValue ignores the frame data and
 * returns the fixed value field, which is set through the constructor or directly.
 * getInterpolatedValue packs the frame range, the start and end values and three progress figures
 * into the valueHolder keyframe, then passes it to getValue, so a subclass can override getValue
 * to compute its result from them.
 */
package com.raltevo.simple;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Holds a value that is returned for every frame; subclasses may compute it from the frame info.
 */
public class AnimatableValue<T> {

  @Nullable public T value = null;

  public final Keyframe<T> valueHolder = new Keyframe<>();

  @Nullable
  public T getValue(Keyframe<T> keyframe) {
    return value;
  }

  @Nullable
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final T getInterpolatedValue(
      float startFrame,
      float endFrame,
      T startValue,
      T endValue,
      float interpolatedKeyframeProgress,
      float keyframeProgress,
      float progress) {
    // The same holder object is reused on every call, so a getValue override should read it during
    // the call and not keep the reference.
    valueHolder.startFrame = startFrame;
    valueHolder.endFrame = endFrame;
    valueHolder.startValue = startValue;
    valueHolder.endValue = endValue;
    valueHolder.startProgress = interpolatedKeyframeProgress;
    valueHolder.endProgress = keyframeProgress;
    valueHolder.interpolatedProgress = progress;
    return getValue(valueHolder);
  }

  public AnimatableValue() {
  }

  public AnimatableValue(@Nullable T defaultValue) {
    this.value = defaultValue;
  }
}
