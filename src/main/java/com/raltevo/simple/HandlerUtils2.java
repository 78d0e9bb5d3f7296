/*
 * Static holders for a main-thread Handler and one background HandlerThread, all created when the
 * class loads. post and postDelayed queue work on the background thread, and they wrap each
 * runnable in WrappedRunnable when AppConfig.wrapTasks is set.
 */
package com.raltevo.simple;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class HandlerUtils2 {

    public static HandlerThread backgroundThread;
    public static Handler backgroundHandler;
    public static Handler mainHandler;

    static {
        mainHandler = new Handler(Looper.getMainLooper());

        backgroundThread = new HandlerThread("thread");
        backgroundThread.setPriority(3);
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    public static void post(Runnable runnable) {
        if (AppConfig.wrapTasks) {
            backgroundHandler.post(new WrappedRunnable(runnable));
        } else {
            backgroundHandler.post(runnable);
        }
    }

    /**
     * The delay is in milliseconds, as Handler.postDelayed takes it.
     */
    public static void postDelayed(Runnable runnable, int delay) {
        if (AppConfig.wrapTasks) {
            backgroundHandler.postDelayed(new WrappedRunnable(runnable), delay);
        } else {
            backgroundHandler.postDelayed(runnable, delay);
        }
    }
}
