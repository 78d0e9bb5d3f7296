/*
 * Lazily computes and caches a process name by passing the package name to
 * KeyGenerator2.generateKey, taking the package name from appContext when one is available.
 */
package com.raltevo.simple;

import android.content.Context;

public class ProcessNameHolder {
    /**
     * Read when the class initializes, so a context assigned to AppContext3 later is not seen
     * here.
     */
    public static Context appContext = AppContext3.context;
    public static String packageName = null;
    public static String cachedProcessName = null;
    public static String processName = null;

    public static String getProcessName() {
        if (processName == null) {
            if (packageName == null) {
                if (appContext != null) {
                    packageName = appContext.getPackageName();
                }
            }
            // If generateKey returns null, the name is recomputed on the next call.
            processName = KeyGenerator2.generateKey(packageName);
        }
        return processName;
    }
}
