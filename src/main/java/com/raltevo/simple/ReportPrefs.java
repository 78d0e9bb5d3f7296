/*
 * Static accessors over the "report_ad_counter" SharedPreferences file, holding per-key boolean
 * event flags and two JSON-stored configs. Each method opens the file through AppHolder's context
 * on first use and caches it in prefs, so AppHolder.instance must be set before any call.
 */
package com.raltevo.simple;

import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportPrefs {
    public static SharedPreferences prefs;

    public static boolean hasEventHappened(String adConfigKey) {
        // Mode 0 is Context.MODE_PRIVATE.
        if (prefs == null)
            prefs = AppHolder.instance.context.getSharedPreferences("report_ad_counter", 0);

        // The key is the prefix plus adConfigKey, so a null key reads the flag stored under
        // "key_event_happened_null". An unset flag reads false.
        return prefs.getBoolean("key_event_happened_" + adConfigKey, false);
    }

    public static void markEventHappened(String adConfigKey) {
        if (prefs == null)
            prefs = AppHolder.instance.context.getSharedPreferences("report_ad_counter", 0);

        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // later hasEventHappened in the same process sees true.
        prefs.edit().putBoolean("key_event_happened_" + adConfigKey, true).apply();
    }

    public static IbuConfig getIbuConfig() {
        if (prefs == null)
            prefs = AppHolder.instance.context.getSharedPreferences("report_ad_counter", 0);

        String json = prefs.getString("key_ibu_config", null);
        // A missing or empty string returns null, and invalid JSON also returns null after
        // printing the stack trace, so callers cannot tell the two apart.
        if (TextUtils.isEmpty(json))
            return null;
        try {
            return IbuConfig.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static InitConfig getInitConfig() {
        if (prefs == null)
            prefs = AppHolder.instance.context.getSharedPreferences("report_ad_counter", 0);

        String json = prefs.getString("key_init_config", null);
        if (TextUtils.isEmpty(json))
            return null;
        try {
            // The init config follows the same rules: absent, empty or unparsable JSON gives null.
            return InitConfig.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

}
