/*
 * Builds a request URL by appending device, app, network and environment parameters to a given
 * base URL as a query string. The static fields oaid and macAddress are sent when non-empty.
 * channel is filled lazily from manifest metadata. Device ID and IMEI are looked up once and
 * cached in DeviceIdCache, and the OS-brand check is cached in isHarmonyOs, so later calls reuse
 * all three. Values are first collected into a HashMap, then each entry is written as key=value,
 * with only String values URI-encoded.
 */
package com.raltevo.simple;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AnalyticsParams {

    /**
     * Sent as the oaid parameter; null or empty sends an empty string.
     */
    public static String oaid = "";
    /**
     * Empty means not yet resolved; buildRequestUrl then reads it from manifest metadata and
     * stores the result, so later calls reuse it while it stays non-empty.
     */
    public static String channel = "";
    /**
     * Null until the first buildRequestUrl call, then true or false for the rest of the process,
     * since a failed reflective lookup also stores false.
     */
    public static Boolean isHarmonyOs;

    public static String macAddress = "";

    /**
     * Returns url followed by the parameters, joined with ? unless url already contains one, in
     * which case & is used: /p gives /p?w=1080&..., while /p?a=1 gives /p?a=1&w=.... Parameter
     * order follows HashMap iteration and is not fixed.
     */
    public static String buildRequestUrl(Context context, String url) {
        // Fallback when the manifest has no channel entry or its metadata cannot be read.
        String defaultChannel = "unknown";
        StringBuilder builder = new StringBuilder(url);
        if (url.contains("?")) {
            builder.append("&");
        } else {
            builder.append("?");
        }
        Map<String, Object> param = new HashMap<>();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        param.put("w", dm.widthPixels);
        param.put("h", dm.heightPixels);
        param.put("model", Build.MODEL);
        param.put("manu", Build.MANUFACTURER);
        param.put("brand", Build.BRAND);
        param.put("sysv", Build.VERSION.SDK_INT);
        String deviceId = DeviceIdCache.deviceId;
        // A null cache entry means never looked up; afterwards it holds the found ID or "", so a
        // missing permission or a throwing call is not retried on later requests.
        if (deviceId == null) {
            try {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager != null && DeviceIdCache.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                    DeviceIdCache.deviceId = manager.getDeviceId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (DeviceIdCache.deviceId == null) {
                DeviceIdCache.deviceId = "";
            }
            deviceId = DeviceIdCache.deviceId;
        }
        String imei = DeviceIdCache.imei;
        // Same caching rule as the device ID: null means not yet tried, and "" records a failed or
        // denied lookup.
        if (imei == null) {
            try {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager != null && DeviceIdCache.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                    // From API 26 getImei is tried first through reflection; if it throws or
                    // returns empty, getDeviceId is used as the fallback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // getImei is looked up reflectively
                        try {
                            Method getImei = manager.getClass().getMethod("getImei");
                            getImei.setAccessible(true);
                            DeviceIdCache.imei = (String) getImei.invoke(manager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (TextUtils.isEmpty(DeviceIdCache.imei)) {
                            DeviceIdCache.imei = manager.getDeviceId();
                        }
                    } else {
                        DeviceIdCache.imei = manager.getDeviceId();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (DeviceIdCache.imei == null) {
                DeviceIdCache.imei = "";
            }
            imei = DeviceIdCache.imei;
        }
        boolean debugMode = AppHolder.config.debugMode;
        // Only MD5 hashes of the identifiers are sent; an empty identifier gives an empty field
        // rather than the hash of an empty string.
        param.put("immd5", TextUtils.isEmpty(deviceId) ? "" : AnalyticsHelper.md5(deviceId));
        param.put("imnewmd5", TextUtils.isEmpty(imei) ? "" : AnalyticsHelper.md5(imei));
        param.put("local", Locale.getDefault().getCountry());
        String opcode = "";
        try {
            // The operator code is read without a permission check; any Throwable leaves opcode
            // empty.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                opcode = manager.getNetworkOperator();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        param.put("opcode", opcode);
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int networkType = 0;
        // Network type stays 0 without READ_PHONE_STATE; API 24 and above use getDataNetworkType,
        // older versions getNetworkType.
        if (manager != null && DeviceIdCache.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                networkType = manager.getDataNetworkType();
            } else {
                networkType = manager.getNetworkType();
            }
        }
        param.put("net", networkType);
        param.put("sdkna", "3.3.9");
        String appVersion = "";
        try {
            // Version code and version name come from two separate package lookups, and each falls
            // back to an empty string on failure.
            appVersion = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        param.put("appv", appVersion);
        String appVersionName = "";
        try {
            appVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        param.put("appvn", appVersionName);
        param.put("anid", AnalyticsHelper.getAndroidId(context));
        param.put("app", context.getPackageName());
        param.put("oaid", TextUtils.isEmpty(oaid) ? "" : oaid);
        param.put("mac", TextUtils.isEmpty(macAddress) ? "" : macAddress);
        param.put("tk", AppHolder.config.token);
        param.put("plat", "android");
        // Reads the app.build.channel metadata key through the configured application context
        // rather than the context argument; metadata missing that key keeps unknown.
        if (TextUtils.isEmpty(channel)) {
            try {
                Bundle metaData = AppHolder.config.context.getPackageManager()
                        .getApplicationInfo(AppHolder.config.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                if (metaData != null) {
                    defaultChannel = metaData.getString("app.build.channel", "unknown");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            channel = defaultChannel;
        }
        param.put("channel", channel);
        // fis stays 0 when the package lookup fails.
        long firstInstallTime = 0L;
        try {
            Context appContext = AppHolder.config.context;
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            if (AppHolder.config.debugMode) {
                long debugInstallTime = packageInfo.firstInstallTime;
            }
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        param.put("fis", firstInstallTime);
        // getInstallerPackageName returns null when the installer is not known, which is sent as
        // an empty string.
        String installerPkName = AppHolder.config.context.getPackageManager().getInstallerPackageName(AppHolder.config.context.getPackageName());
        param.put("installer", TextUtils.isEmpty(installerPkName) ? "" : installerPkName);
        param.put("ts", System.currentTimeMillis());
        // Reflectively asks a vendor build class for its OS brand and compares it, ignoring case,
        // with the brand literal; a device without that class takes the Throwable path and records
        // false.
        if (isHarmonyOs == null) {
            try {
                Class clazz = Class.forName("com.huawei.system.BuildEx");
                Method osBrand = clazz.getMethod("getOsBrand");
                Object invoke = osBrand.invoke(clazz);
                isHarmonyOs = invoke != null && "Harmony".equalsIgnoreCase(invoke.toString());
            } catch (Throwable e) {
                isHarmonyOs = false;
            }
        }
        // Only on matching devices is the platform version read through the hidden
        // SystemProperties.get via reflection; a null, empty or failed read sends an empty string.
        if (isHarmonyOs) {
            String version = "";
            try {
                Class systemProperties = Class.forName("android.os.SystemProperties");
                Method getInt = systemProperties.getDeclaredMethod("get", String.class);
                version = (String) getInt.invoke(systemProperties, "hw_sc.build.platform.version");
                if (TextUtils.isEmpty(version)) {
                    version = "";
                }
            } catch (Throwable e) {
                e.printStackTrace();
                version = "";
            }
            param.put("harmony_os_vc", version);
        }
        // Attribution IDs are added only when an init config exists, each null or empty value sent
        // as an empty string.
        InitConfig config = AdCounterStore.getInitConfig();
        if (config != null) {
            param.put("cid", TextUtils.isEmpty(config.cid) ? "" : config.cid);
            param.put("ad_cpid", TextUtils.isEmpty(config.cpid) ? "" : config.cpid);
            param.put("ad_aid", TextUtils.isEmpty(config.aid) ? "" : config.aid);
            param.put("ad_cid", TextUtils.isEmpty(config.adCid) ? "" : config.adCid);
        }
        String accessToken = null;
        if (!TextUtils.isEmpty(accessToken)) {
            param.put("accessToken", accessToken);
        }
        String value = SystemUtils.getProperty("ro.secure");
        // The root flag is true when ro.secure reads "0" or SystemUtils.isRooted reports root.
        boolean isRoot = "0".equals(value) || SystemUtils.isRooted();
        param.put("root", isRoot);
        boolean isVpn = VpnDetector.isVpnActive(AppHolder.config.context);
        param.put("vpn", isVpn);
        boolean isVpnSystem = VpnDetector.isVpnSystem();
        param.put("vpn2", isVpnSystem);
        // Reads the ADB setting with a default of 0, so a missing setting counts as off.
        boolean isAdb = Settings.Secure.getInt(AppHolder.config.context.getContentResolver(),
                Settings.Global.ADB_ENABLED, 0) != 0;
        param.put("adb", isAdb);
        ArrayList<?> services = (ArrayList<?>) AcbStatusReader.getEnabledServices(AppHolder.config.context);
        // a11y is true when the returned list of enabled services has at least one entry; the
        // result is cast to ArrayList.
        param.put("a11y", !services.isEmpty());
        // Only String values are URI-encoded; numbers and booleans are appended through their
        // string form, for example true or 1080.
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            builder.append(entry.getKey()).append("=");
            Object value1 = entry.getValue();
            if (value1 instanceof String) {
                String str = (String) value1;
                value1 = Uri.encode(str);
            }
            builder.append(value1).append("&");
        }
        // Removes the trailing & left after the last entry; the map always holds entries at this
        // point.
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }
}
