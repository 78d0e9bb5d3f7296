package com.raltevo.simple

import android.app.Activity
import androidx.core.view.WindowCompat

/** Status bar look of a screen. */
object StatusBarHelper {
    /** light = dark icons on a light status bar. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        // Returns silently when the activity has no window yet.
        val window = activity.window ?: return
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }

    /**
     * The same as setLightStatusBar: true means dark icons.
     */
    @JvmStatic
    fun setStatusBarMode(activity: Activity, light: Boolean) = setLightStatusBar(activity, light)
}
