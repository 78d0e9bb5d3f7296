/*
 * Builds a small JSON payload holding an id and a package name and submits it to the shared
 * tracker as an event keyed NRUnins, returning the tracker's result.
 */
package com.raltevo.simple;

import org.json.JSONException;
import org.json.JSONObject;

public class Analytics2 {
    public static Tracker tracker = Tracker.getInstance(AppContext3.appContext);

    public static boolean reportUninstall(String ua, String packageName) {
        // A null or whitespace-only id returns false without touching the tracker; for example "
        // " trims to length 0.
        if ((ua == null) || (ua.trim().length() == 0)) {
            return false;
        }

        try {
            JSONObject analyticsInfo = new JSONObject();
            analyticsInfo.put("id", ua);
            analyticsInfo.put("pkgname", packageName);
            if (AppConfig.debug)
                Logger.debug("reportEventStartUninstall,KEY = NRUnins,value=" + analyticsInfo.toString());
            return tracker.submitEvent("NRUnins", 0, analyticsInfo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only when building the JSON throws; the stack trace is printed and false is
        // returned.
        return false;
    }

}
