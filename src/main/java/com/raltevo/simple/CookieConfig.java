/*
 * Holds one static cookie entry whose value, domain and header save writes to shared preferences
 * under keys built from the entry's name.
 */
package com.raltevo.simple;

import android.content.SharedPreferences;

/** The cookie CookieSaveTask watches for; none unless cookieEntry is set. */
public final class CookieConfig {
    public static CookieEntry cookieEntry;

    public static class CookieEntry {
        public final SharedPreferences preferences;
        public final String name;
        public String value;
        public String domain;
        public String header;

        public CookieEntry(SharedPreferences preferences, String name) {
            this.preferences = preferences;
            this.name = name;
        }

        public void save() {
            // Keys are name plus .value, .domain and .header, so name sid gives sid.value; apply
            // writes asynchronously.
            preferences.edit().putString(name + ".value", value).putString(name + ".domain", domain)
                    .putString(name + ".header", header).apply();
        }
    }
}
