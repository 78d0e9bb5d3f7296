/*
 * Runs Runnables on the main thread through one shared Handler bound to the main Looper. post and
 * postDelayed return the Handler's result, which is false when the runnable could not be queued.
 */
package com.raltevo.simple;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;

public class AsrHandler {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    static {
        Executors.newSingleThreadExecutor();
    }

    public static boolean postDelayed(Runnable r, long delay) {
        return MAIN_HANDLER.postDelayed(r, delay);
    }

    public static boolean post(Runnable r) {
        return MAIN_HANDLER.post(r);
    }
}
