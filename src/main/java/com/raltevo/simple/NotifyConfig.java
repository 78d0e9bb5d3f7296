/*
 * Loads notification polling intervals in milliseconds, one per network type. load reads a JSON
 * string cached under key_notify_strategy and falls back to the bundled notify.cfg asset when that
 * string is empty. It copies each positive period into a new config, so missing or non-positive
 * entries keep the field defaults. Reading fails with null when the asset is missing or the JSON
 * is malformed, and load does not set sInstance.
 */
package com.raltevo.simple;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyConfig implements Serializable {
    /**
     * Defaults: 8 * 3600 * 1000 = 28,800,000 ms (eight hours) for 2G, 3G and the default case, and
     * 3,600,000 ms (one hour) on Wi-Fi.
     */
    public long period2G=8 * 3600 * 1000, period3G=8 * 3600 * 1000, periodWifi=1 * 3600 * 1000, periodDefault=8 * 3600 * 1000;
    /**
     * 60,000 ms in debug builds and 43,200,000 ms (twelve hours) otherwise; load never changes
     * this field or periodFallback.
     */
    public long periodFast = EnvConfig.isDebug ? 1* 60 * 1000 : 12 * 60 * 60 * 1000;
    /**
     * 兜底阈值
     */
    public long periodFallback = 1800000L;//30mins

    public static NotifyConfig sInstance;

    public static synchronized void setInstance(NotifyConfig config) {
        sInstance = config;
    }

    /**
     * Reads the stream to its end in 8 KB chunks and decodes the bytes with the platform default
     * charset. Any read failure returns null instead of throwing, and the caller keeps ownership
     * of the stream.
     */
    public static String readStream(InputStream inputStream) {
        ByteArrayOutputStream outputStream = null;
        String result = null;
        try {
            outputStream = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int len; (len = inputStream.read(buf)) != -1; ) {
                outputStream.write(buf, 0, len);
            }
            result = outputStream.toString();
        } catch (Exception e) {
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    public static NotifyConfig load() {

        CacheBase cache = (CacheBase) CacheProvider.cache;
        String content = cache.getString("key_notify_strategy", null, CacheBase.defaultMode);
        if (TextUtils.isEmpty(content)) {
            InputStream inputStream = null;
            try {
                inputStream = AppContext.INSTANCE.getApplication().getAssets().open("notify.cfg");
                content = readStream(inputStream);
            } catch (IOException e) {
                return null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
            if (TextUtils.isEmpty(content)) {
                return null;
            }
        }
        if (!TextUtils.isEmpty(content)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(content);
            } catch (JSONException e) {
                return null;
            }
            NotifyConfig config = new NotifyConfig();

            // optLong returns 0 for an absent key, so the > 0 check keeps the default. For
            // example, {"peroidWifi": 600000} changes only periodWifi, to ten minutes.
            long value = jsonObject.optLong("peroid2G");
            if (value > 0) {
                config.period2G = value;
            }
            value = jsonObject.optLong("peroid3G");
            if (value > 0) {
                config.period3G = value;
            }
            value = jsonObject.optLong("peroidWifi");
            if (value > 0) {
                config.periodWifi = value;
            }
            value = jsonObject.optLong("peroidDef");
            if (value > 0) {
                config.periodDefault = value;
            }

            return config;
        }
        return null;
    }

}
