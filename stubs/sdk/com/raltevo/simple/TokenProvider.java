// Stand-in for the unique-device-ID service the report SDK asks (not served): this app has none,
// so it is never available and gives no ID.
package com.raltevo.simple;

import android.content.Context;

public final class TokenProvider {
    public static void init(Context context) {
    }

    public static boolean isAvailable(String name) {
        return false;
    }

    public static String getUniqueId(Context context) {
        return null;
    }
}
