package com.raltevo.simple;

import android.content.Context;

import java.lang.reflect.Method;

/** Whether the phone offers vivo's identifier service (system property persist.sys.identifierid.supported). */
public final class DeviceCheck {
    public static boolean enabled;

    /** Reads the property into enabled and returns the context it was asked for. */
    public static Context check(Context context) {
        String value = null;
        try {
            // SystemProperties is not part of the public SDK, so it is reached by reflection.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            // With "0" as the default, an unset property reads as not supported.
            value = (String) get.invoke(null, "persist.sys.identifierid.supported", "0");
        } catch (Exception ignored) {
        }
        // Only "1" enables. A failed lookup leaves value null, so enabled becomes false.
        enabled = "1".equals(value);
        return context;
    }
}
