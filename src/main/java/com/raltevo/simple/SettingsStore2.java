/*
 * Stores long and String settings in two places: the app's private SharedPreferences file and the
 * system settings table. Reads check SharedPreferences first and consult system settings only when
 * the result equals the default. Writes go to system settings first, logging failures only in
 * debug builds, then to SharedPreferences, whose commit result is returned. Each construction
 * overwrites the static appContext and prefs that every method uses.
 */
package com.raltevo.simple;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设置本地存储
 **/

public class SettingsStore2 {

    public SettingsStore2(Context context) {
        appContext = context;
        // 优先使用 SharedPreferences
        prefs = new PreferencesHolder(context);
    }

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    public static volatile SettingsStore2 instance;

    public static Context appContext;

    public static PreferencesHolder prefs;


    /**
     * 获取 SettingsStore 实例
     *
     * @return SettingsStore
     */
    public static SettingsStore2 getInstance(Context context) {
        // Only the first call's context is used; later calls ignore their argument and return the
        // same instance.
        if (instance == null) {
            synchronized (SettingsStore2.class) {
                if (instance == null) {
                    instance = new SettingsStore2(context);
                }
            }
        }
        return instance;
    }

    /**
     * An inner class with a private constructor, so only SettingsStore2 creates it. Its single
     * editor is reused by every put.
     */
    public class PreferencesHolder {

        public SharedPreferences preferences;
        public SharedPreferences.Editor editor;


        private PreferencesHolder(Context context) {
            preferences = context.getSharedPreferences("dgb", Context.MODE_PRIVATE);
            editor = preferences.edit();
        }


    }

    public long getLong(String key, long defaultValue) {
        long value = prefs.preferences.getLong(key, defaultValue);
        // This is a numeric comparison, so a stored value that equals the default also triggers
        // the system lookup. For example, getLong(k, 0) with 0 stored in SharedPreferences returns
        // what system settings hold for k, or 0.
        if (value == defaultValue) {
            try {
                // This overload returns defaultValue when the setting is absent or not a number.
                value = android.provider.Settings.System.getLong(
                        appContext.getContentResolver(), key, defaultValue);
            } catch (Exception e) {
                if (EnvConfig.isDebug) {
                    Logger.e(StringBuilderFactory.create("Can not use SystemSettings in this phone")
                            .append(e.getMessage()).toString());
                }
            }
        }
        return value;
    }

    public String getString(String key, String defaultValue) {
        String value = prefs.preferences.getString(key, defaultValue);
        // Reference comparison, so the fallback runs when SharedPreferences hands back this same
        // default object, as it does for a missing key. A system lookup that finds nothing falls
        // back to defaultValue.
        if (value == defaultValue) {
            try {
                value = android.provider.Settings.System.getString(
                        appContext.getContentResolver(), key);
                if (value == null) {
                    value = defaultValue;
                }
            } catch (Exception e) {
                if (EnvConfig.isDebug) {
                    Logger.e(StringBuilderFactory.create("Can not use SystemSettings in this phone")
                            .append(e.getMessage()).toString());
                }
            }
        }
        return value;
    }

    /**
     * 将 long 同步存储
     *
     * @param name  Key
     * @param value long 数据
     */
    public boolean putLong(String name, long value) {
        try {
            // A failed system write does not stop the SharedPreferences write below.
            android.provider.Settings.System.putLong(appContext.getContentResolver(), name, value);
        } catch (Exception e) {
            if (EnvConfig.isDebug) {
                Logger.e(StringBuilderFactory.create("Can not use SystemSettings in this phone")
                        .append(e.getMessage()).toString());
            }
        }
        //通用解决方案的数据存储
        prefs.editor.putLong(name, value);
        // commit writes synchronously and returns false when the write fails, so that is the only
        // failure the caller sees.
        return prefs.editor.commit();
    }

    /**
     * 将 String 同步存储
     *
     * @param name  Key
     * @param value String 数据
     */
    public boolean putString(String name, String value) {
        try {
            android.provider.Settings.System.putString(appContext.getContentResolver(), name, value);
        } catch (Exception e) {
            if (EnvConfig.isDebug) {
                Logger.e(StringBuilderFactory.create("Can not use SystemSettings in this phone")
                        .append(e.getMessage()).toString());
            }
        }
        // 通用解决方案的数据存储
        prefs.editor.putString(name, value);
        return prefs.editor.commit();
    }
}
