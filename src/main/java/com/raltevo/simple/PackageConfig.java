package com.raltevo.simple;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

public class PackageConfig {
    public String packageName;

    public String versionName;
    public Integer versionCode;

    public String label;

    public Boolean enabled;

    public Boolean debuggable;

    /**
     * Test whether a package info is a system package that has not been updated.
     *
     * @param pi The package info.
     * @return Whether the package is a system package.
     */
    public final boolean isSystemApp(PackageInfo pi) {
        // Requires pi.applicationInfo to be non-null.
        int flags = pi.applicationInfo.flags;
        // True only if FLAG_SYSTEM is set and FLAG_UPDATED_SYSTEM_APP is clear, so an updated
        // system app gives false.
        return ((flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM)
                && ((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)
                        != ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
    }
}
