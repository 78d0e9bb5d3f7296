package com.raltevo.simple;

import androidx.camera.core.CameraX;
import androidx.camera.core.impl.DeferrableSurfaces;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

/**
 * Runnable that stores a mode and the arguments of one of two static calls, then makes that call
 * when run. Mode 0, from the CameraX constructor, calls CameraX.e, and mode 1 calls
 * DeferrableSurfaces.d. The target field holds a CameraX or a CameraProviderFuture and is cast
 * according to mode.
 */
public final class DelayedCompleterTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Executor executor;
    public final long timestamp;
    public final CallbackToFutureAdapter.Completer completer;

    public DelayedCompleterTask(CameraX cameraX,
                                Executor executor,
                                long timestamp, CallbackToFutureAdapter.Completer completer) {
        this.mode = 0;
        this.target = cameraX;
        this.executor = executor;
        this.timestamp = timestamp;
        this.completer = completer;
    }

    /**
     * The argument order differs from the other constructor, and here the timestamp field holds
     * the timeout.
     */
    public DelayedCompleterTask(Executor executor, CameraProviderFuture result, CallbackToFutureAdapter.Completer completer, long timeout) {
        this.mode = 1;
        this.executor = executor;
        this.target = result;
        this.completer = completer;
        this.timestamp = timeout;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                CameraX.e(((CameraX) target), executor, timestamp, completer);
                return;
            // Every mode other than 0 lands here, and this branch depends on target being a
            // CameraProviderFuture.
            default:
                DeferrableSurfaces.d(executor, ((CameraProviderFuture) target), completer, timestamp);
        }
    }
}
