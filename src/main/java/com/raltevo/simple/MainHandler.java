package com.raltevo.simple;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public final class MainHandler {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Idle handlers attach to the calling looper's queue, so only the main thread may call this.
     */
    public static void postIdle2(@NonNull Runnable idleTask) {
        if ((Looper.getMainLooper() == Looper.myLooper() ? 1 : 0) == 0) {
            throw new IllegalStateException("postIdle() must be main UI Thread");
        }
        Looper.myQueue().addIdleHandler(new IdleTaskHandler(idleTask));
    }
}
