/*
 * Reads the network operator name from the telephony service.
 */
package com.raltevo.simple;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class DeviceUtils {
    /** The current network operator's name, "" when there is none. */
    public static String getOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service and a null name both end as "", so callers never get null.
        String name = manager == null ? null : manager.getNetworkOperatorName();
        return name == null ? "" : name;
    }
}
