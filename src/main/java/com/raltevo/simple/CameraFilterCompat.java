/*
 * Returns CameraFilter.DEFAULT_ID whatever filter is passed; the argument is never read, so even
 * null gives the same identifier.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.Identifier;

public final class CameraFilterCompat {

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @NonNull
    public static Identifier getDefaultIdentifier(CameraFilter filter) {
        return CameraFilter.DEFAULT_ID;
    }
}
