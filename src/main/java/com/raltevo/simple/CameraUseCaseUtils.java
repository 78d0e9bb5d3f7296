/*
 * Holds one static check for whether a camera accepts new CameraX use cases; the answer never
 * depends on the camera or the use cases passed.
 */
package com.raltevo.simple;

import androidx.annotation.RestrictTo;
import androidx.camera.core.Camera;
import androidx.camera.core.UseCase;

public final class CameraUseCaseUtils {

    // Always reports the use cases as supported.
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static boolean checkUseCases(Camera camera,
            UseCase... newUseCases) {

        return true;
    }
}
