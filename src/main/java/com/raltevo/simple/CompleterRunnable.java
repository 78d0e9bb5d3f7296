/*
 * Runnable that carries a Camera2CameraControl and a future completer so that one of three static
 * Camera2CameraControl calls runs later on whatever executor receives it. The mode set at
 * construction picks the call: 0 and 1 each pick one, and any other value falls through to the
 * third. Each call receives the same control and completer.
 */
package com.raltevo.simple;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CompleterRunnable implements Runnable {
    public final CallbackToFutureAdapter.Completer completer;
    public final Camera2CameraControl control;
    public final int mode;

    public CompleterRunnable(Camera2CameraControl control, CallbackToFutureAdapter.Completer completer, int mode) {
        this.mode = mode;
        this.control = control;
        this.completer = completer;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Camera2CameraControl.c(this.control, this.completer);
                return;
            case 1:
                Camera2CameraControl.a(this.control, this.completer);
                return;
            default:
                Camera2CameraControl.b(this.control, this.completer);
                return;
        }
    }
}
