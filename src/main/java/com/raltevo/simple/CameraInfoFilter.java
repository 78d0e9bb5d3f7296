/*
 * A CameraX camera filter that holds one camera info and narrows a list of cameras by passing both
 * to CameraInfoUtil.filterCameras. Its identifier is CameraFilterCompat's default identifier for
 * this instance.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.Identifier;

import java.util.List;

public final class CameraInfoFilter implements CameraFilter {
    public final CameraInfoInternal cameraInfo;

    public CameraInfoFilter(CameraInfoInternal cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    @NonNull
    @Override
    public List filter(@NonNull List cameraInfos) {
        return CameraInfoUtil.filterCameras(cameraInfo,cameraInfos);
    }

    @NonNull
    @Override
    public Identifier getIdentifier() {
        return CameraFilterCompat.getDefaultIdentifier(this);
    }
}
