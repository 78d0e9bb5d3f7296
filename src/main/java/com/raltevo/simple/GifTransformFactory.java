/*
 * Cache-keyed contract that turns a resource into a new one for the given output width and height.
 */
package com.raltevo.simple;

import android.content.Context;

import androidx.annotation.NonNull;

 public interface GifTransformFactory<T> extends CacheKey {
  @NonNull
  Resource2<T> transform(@NonNull Context context, @NonNull Resource2<T> resource, int outWidth,
      int outHeight);
}
