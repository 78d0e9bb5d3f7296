/*
 * Static helpers for capture processors. immediateNullFuture ignores its argument and returns a
 * future that is already complete with a null value.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.CaptureProcessor;
import androidx.camera.core.impl.utils.futures.Futures;

public final class CaptureProcessors {

  public static void closeProcessor(CaptureProcessor processor) {
  }
  @NonNull
  public static CameraProviderFuture immediateNullFuture(CaptureProcessor item) {
     return Futures.immediateFuture(null);
  }
}
