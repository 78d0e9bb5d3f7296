package com.raltevo.simple;

import android.content.Context;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

/** Whether play services of at least a given version are usable; hands on to GoogleApiAvailabilityLight. */
public class ApiAvailability {
    /** 0 when usable, otherwise a ConnectionResult error code. */
    public int resolveVersion(Context context, int minApkVersion) {
        // Installs older than minApkVersion count as unusable and give an error code, not 0.
        return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, minApkVersion);
    }
}
