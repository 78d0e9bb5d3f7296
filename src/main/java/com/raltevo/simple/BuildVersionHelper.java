/*
 * Reports whether the device runs API level 26 or newer.
 */
package com.raltevo.simple;

import android.os.Build;

public final class BuildVersionHelper {
   public static boolean isApiLevelAtLeastO() {
      return Build.VERSION.SDK_INT >= 26;
   }
}
