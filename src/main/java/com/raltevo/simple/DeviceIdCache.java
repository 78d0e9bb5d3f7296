package com.raltevo.simple;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Identifiers looked up once per process (null: not looked up yet, "": looked up, none found).
 */
public final class DeviceIdCache {
    /**
     * Static, so one copy is shared by every caller for the whole process.
     */
    public static String androidId;
    public static String deviceId;
    public static String imei;

    public static boolean hasPermission(Context context, String permission) {
        // Counts as granted when either the calling process or this app holds the permission.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
