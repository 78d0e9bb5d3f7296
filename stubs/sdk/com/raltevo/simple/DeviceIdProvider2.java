// Stand-in for the device-fingerprint part of the report SDK (not served): the device fields its
// token upload would collect (FileUtils3.buildDeviceInfo). This app collects none of them; each
// answers null, so buildDeviceInfo leaves its key out.
package com.raltevo.simple;

import android.content.Context;

public final class DeviceIdProvider2 {
    public static String getFieldB(Context context) {
        return null;
    }

    public static String getFieldD(Context context) {
        return null;
    }

    public static String getFieldG(Context context) {
        return null;
    }

    public static String getFieldH(Context context) {
        return null;
    }

    public static String getFieldI(Context context) {
        return null;
    }

    public static String getFieldJ(Context context) {
        return null;
    }

    public static String getFieldK(Context context) {
        return null;
    }

    public static String getFieldM(Context context) {
        return null;
    }

    public static String getMmcid() {
        return null;
    }
}
