/*
 * One shared main-looper Handler for posting work onto the UI thread.
 */
package com.raltevo.simple;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
