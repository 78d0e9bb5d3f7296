/*
 * Posts work to the main thread through one Handler on the main Looper, which is also exposed
 * under the name handler. postIdle2 instead queues a task for when the main message queue falls
 * idle, and it may only be called from the main thread.
 */
package com.raltevo.simple;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public final class MainHandler {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Handler handler = mainHandler;

    public static void post(@NonNull Runnable task) {
        mainHandler.post(task);
    }

    public static void postDelayed(@NonNull Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    /**
     * A null token removes every pending callback and message on the main handler.
     */
    public static void removeCallbacksAndMessages(Object token) {
        mainHandler.removeCallbacksAndMessages(token);
    }

    public static void postIdle2(@NonNull Runnable idleTask) {
        if ((Looper.getMainLooper() == Looper.myLooper() ? 1 : 0) == 0) {
            throw new IllegalStateException("postIdle() must be main UI Thread");
        }
        Looper.myQueue().addIdleHandler(new IdleTaskHandler(idleTask));
    }
}
