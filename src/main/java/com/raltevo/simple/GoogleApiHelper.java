package com.raltevo.simple;

import android.app.PendingIntent;
import android.content.Context;
import androidx.annotation.Nullable;
import com.google.android.gms.common.GoogleApiAvailability;

/** Play services availability checks and error notifications; hands on to GoogleApiAvailability. */
public class GoogleApiHelper {
    /**
     * getInstance returns one shared instance, so keeping it in a field creates nothing new.
     */
    private final GoogleApiAvailability availability = GoogleApiAvailability.getInstance();

    /** 0 when play services are usable, otherwise a ConnectionResult error code. */
    public int checkAvailability(Context context) {
        return availability.isGooglePlayServicesAvailable(context);
    }

    @Nullable
    public PendingIntent getResolutionIntent(Context context, int errorCode, int requestCode, String tag) {
        // Null when the error code has no resolution the user can start.
        return availability.getErrorResolutionPendingIntent(context, errorCode, requestCode);
    }

    public void showErrorNotification(Context context, int errorCode, @Nullable String tag, @Nullable PendingIntent resolution) {
        availability.showErrorNotification(context, errorCode);
    }
}
