package com.raltevo.simple;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The install token the report module and the webpage screen send ("tk"). */
public final class ChannelInfo {
    /** Made once per install and kept in the "utils" preferences. */
    public static synchronized String getToken(Context context) {
        // The application context makes every caller's context reach the same preferences; mode 0
        // is MODE_PRIVATE.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("utils", 0);
        String token = prefs.getString("tk", null);
        // The method is synchronized, so concurrent first calls in this process get one token.
        // apply() writes to disk later, but the value is readable at once.
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("tk", token).apply();
        }
        return token;
    }

    /** ApiConfig sends this as "tk": the same install token. */
    public static String getChannel(Context context) {
        return getToken(context);
    }
}
