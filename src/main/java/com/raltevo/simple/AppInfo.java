/*
 * Collects details about one installed package into public string fields by querying
 * PackageManager and PackageUtils. The two-argument constructor sets only the source and this
 * app's own package name. The package-name constructor does all the lookups. If the first package
 * lookup fails, every field after the failing step stays null. The copy constructor copies the
 * string fields only, so packageManager and packageInfo are null in a copy.
 */
package com.raltevo.simple;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {

    public String appLabel;
    public String signature;
    public String packageName;
    public String versionCode;
    public String firstInstallTime;
    public String lastUpdateTime;
    public String source;
    public String ownPackageName;
    public String installerPackage;
    public String certificate;
    public String isSystemApp;

    public PackageManager packageManager;
    public PackageInfo packageInfo;

    /** The first four characters of key(), the old storage folder's name. */
    public static String cachedKey;

    /** The notify library's folder key: the key derived from this app's package name. */
    public static String key() {
        // The value comes from ProcessNameHolder.getProcessName(); nothing in this class computes
        // it.
        return ProcessNameHolder.getProcessName();
    }

    public AppInfo(Context context, String source) {
        this.source = source;
        this.ownPackageName = context.getPackageName();
    }

    public AppInfo(String packageName, Context context, String source) {
        this.packageName = packageName;
        this.source = source;
        this.ownPackageName = context.getPackageName();
        this.packageManager = context.getPackageManager();
        try {
            // This lookup throws NameNotFoundException for a package that is not installed, which
            // skips every assignment below and leaves those fields null.
            this.packageInfo = packageManager.getPackageInfo(packageName, 0);
            this.appLabel = this.packageInfo.applicationInfo.loadLabel(packageManager).toString();
            // The signature field gets what PackageUtils.getVersionName returns, not the output of
            // getSignatureHash.
            this.signature = PackageUtils.getVersionName(context, packageName);
            int code;
            // This second lookup has its own fallback, so a failure here only sets versionCode to
            // "-1" and the remaining fields are still filled.
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                if (info != null) {
                    code = info.versionCode;
                } else {
                    code = -1;
                }
            } catch (PackageManager.NameNotFoundException ex) {
                boolean errorLogging = CommonUtils2.errorLogging;
                code = -1;
            } catch (Exception ex) {
                boolean errorLogging = CommonUtils2.errorLogging;
                code = -1;
            }
            this.versionCode = String.valueOf(code);
            // Both timestamps are looked up by field name through PackageUtils and stored as their
            // String.valueOf text.
            this.firstInstallTime = String.valueOf(PackageUtils.getPackageTimestamp(this.packageInfo, "firstInstallTime"));
            this.lastUpdateTime = String.valueOf(PackageUtils.getPackageTimestamp(this.packageInfo, "lastUpdateTime"));
            this.installerPackage = packageManager.getInstallerPackageName(packageName);
            this.certificate = PackageUtils.getSignatureHash(context, packageName);

            // This is "true" only when the FLAG_SYSTEM bit is set in the application flags, and
            // "false" otherwise.
            this.isSystemApp = String.valueOf((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM);
        } catch (PackageManager.NameNotFoundException ex) {
            boolean errorLogging = CommonUtils2.errorLogging;
        } catch (Error error) {
            boolean errorLogging = CommonUtils2.errorLogging;
        }
    }

    public AppInfo(AppInfo another) {
        this.packageName = another.packageName;
        this.appLabel = another.appLabel;
        this.signature = another.signature;
        this.versionCode = another.versionCode;
        this.firstInstallTime = another.firstInstallTime;
        this.lastUpdateTime = another.lastUpdateTime;
        this.source = another.source;
        this.ownPackageName = another.ownPackageName;
        this.installerPackage = another.installerPackage;
        this.certificate = another.certificate;
        this.isSystemApp = another.isSystemApp;
    }
}
