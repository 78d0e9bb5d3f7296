/*
 * Runnable with two shared instances whose run() branches on the stored type. Type 0 calls
 * Camera2CameraControlImpl.i(), and any other type sets ThrottledClickListener.clickGateOpen to
 * true.
 */
package com.raltevo.simple;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;

public final class CameraControlTask implements Runnable {
    public static final CameraControlTask CAMERA_CONTROL;
    public static final CameraControlTask FLAG_ENABLE;
    public final int type;

    static {
        CAMERA_CONTROL = new CameraControlTask(0);
        FLAG_ENABLE = new CameraControlTask(1);
    }

    public CameraControlTask(int taskType) {
        this.type = taskType;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                Camera2CameraControlImpl.i();
                return;
            }
            // FLAG_ENABLE (type 1) takes this branch, as would any type other than 0.
            default: {
                ThrottledClickListener.clickGateOpen = true;
                return;
            }
        }
    }
}
