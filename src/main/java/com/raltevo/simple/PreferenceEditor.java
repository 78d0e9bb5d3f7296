/*
 * Reads and writes values in a SharedPreferences file that is opened on first use and cached in
 * prefs; the file name comes from getPreferencesName. Writes go through apply, so they reach disk
 * asynchronously. Reads return the stored value or the given default.
 */
package com.raltevo.simple;

import android.content.SharedPreferences;

public abstract class PreferenceEditor extends PreferenceEditorBase {

    public SharedPreferences prefs;

    public void putString2(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public long getLong2(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public void putLong2(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public void putBoolean2(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }


    @Override
    public final SharedPreferences getPreferences() {
        if (prefs == null) {
            // Mode 0 is Context.MODE_PRIVATE.
            prefs = AppContextHolder.context.getSharedPreferences(getPreferencesName(), 0);
        }
        return prefs;
    }
}
