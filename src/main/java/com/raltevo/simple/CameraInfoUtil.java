package com.raltevo.simple;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.core.util.Preconditions;

import java.util.Collections;
import java.util.List;

/** Utility methods for getting internal data from a {@link CameraInfo} instance. */
public final class CameraInfoUtil {

    /**
     * Converts a {@link CameraInfo} to a {@link CameraSelector} that selects the given camera.
     *
     * @param cameraInfo The {@link CameraInfo} of interest.
     * @return A {@link CameraSelector} which selects the given {@code cameraInfo}.
     */
    @NonNull
    public static CameraSelector toCameraSelector(CameraInfoInternal cameraInfo) {
        // The filter is built from the given camera info, so the selector picks only that camera.
        return new CameraSelector.Builder().addCameraFilter(new CameraInfoFilter(cameraInfo)).build();
    }

    /**
     * Returns a one-element list holding the first camera whose id equals the target's id. Throws
     * IllegalStateException when none matches. A candidate that is not a CameraInfoInternal makes
     * checkArgument throw IllegalArgumentException.
     */
    public static List<CameraInfo> findMatchingCamera(
            final CameraInfoInternal targetCameraInfo, List<CameraInfo> cameras) {
        String targetCameraId = targetCameraInfo.getCameraId();
        for (CameraInfo candidate : cameras) {
            Preconditions.checkArgument(candidate instanceof CameraInfoInternal);
            if (((CameraInfoInternal) candidate).getCameraId().equals(targetCameraId)) {
                return Collections.singletonList(candidate);
            }
        }

        throw new IllegalStateException(
                "Unable to find camera with id " + targetCameraId + " from list of available cameras.");
    }

    /**
     * Raw-typed pass-through to findMatchingCamera, with the same exceptions.
     */
    public static List filterCameras(CameraInfoInternal targetCameraInfo, List cameras) {
        return findMatchingCamera(targetCameraInfo, cameras);
    }
}
