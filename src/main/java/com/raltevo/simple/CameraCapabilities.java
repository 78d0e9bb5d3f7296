/*
 * Answers camera feature queries for a CameraInfo, but all three checks return false whatever is
 * passed, so callers see zoom, flash and focus metering as unsupported.
 */
package com.raltevo.simple;

import androidx.annotation.RestrictTo;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.FocusMeteringAction;

public final class CameraCapabilities {

   @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
   public static boolean isZoomSupported(CameraInfo cameraInfo) {
      return false;
   }

   @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
   public static boolean isFlashSupported(CameraInfo cameraInfo) {
      return false;
   }

   /**
    * Neither the camera info nor the action is read.
    */
   public static boolean isFocusMeteringSupported(CameraInfo cameraInfo, FocusMeteringAction action) {
      return false;
   }
}
