/*
 * Static helpers over CameraX capture results: one returns the capture result of a newly created
 * empty capture result, the other copies a capture result's flash state into an EXIF builder.
 */
package com.raltevo.simple;

import android.hardware.camera2.CaptureResult;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.utils.ExifData;

public final class CameraResultUtils {

    @NonNull
    public static CaptureResult emptyCaptureResult(CameraCaptureResult cameraCaptureResult) {
        return CameraCaptureResult.EmptyCameraCaptureResult.create().getCaptureResult();
    }

    public static void copyFlashState(CameraCaptureResult cameraCaptureResult, ExifData.Builder builder) {
        builder.setFlashState(cameraCaptureResult.getFlashState());
    }
}
