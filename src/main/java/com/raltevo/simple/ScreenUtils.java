/*
 * Static helpers for display size, status bar height and dp-to-pixel conversion. The two size
 * getters take the display from the context on API 30 and later, and from the window manager
 * before that, then read pixel metrics from it. Both return 0 when no window manager is available
 * and -1 when no display is found.
 */
package com.raltevo.simple;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public final class ScreenUtils {

    public static int getScreenHeight(@NonNull Context context) {
        Display defaultDisplay;
        // Context.getDisplay exists only from API 30, so older levels use the window manager.
        if (Build.VERSION.SDK_INT >= 30) {
            defaultDisplay = context.getDisplay();
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                return 0;
            }
            defaultDisplay = windowManager.getDefaultDisplay();
        }
        if (defaultDisplay == null) {
            return -1;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics fills the supplied object in place; heightPixels is then read from it.
        defaultDisplay.getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth(@NonNull Context context) {
        Display display;
        if (Build.VERSION.SDK_INT >= 30) {
            display = context.getDisplay();
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                return 0;
            }
            display = windowManager.getDefaultDisplay();
        }
        if (display == null) {
            return -1;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getStatusBarHeight(@NonNull Context context) {
        // Looks up the platform status_bar_height dimension by name; identifier 0 means it was not
        // found, so 0 is returned.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    public static int dpToPx(float f) {
        // Unit 1 is dip; adding 0.5 before the int cast rounds to nearest, e.g. 1 dp at density
        // 2.625 gives 3.125, so 3. AppContextHolder.context must already be set.
        return (int) (TypedValue.applyDimension(1, f, AppContextHolder.context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
