/*
 * Resolves where a disk cache lives: the app's cache directory, or a subdirectory of it named
 * diskCacheName. The directory is only named here; nothing creates it.
 */
package com.raltevo.simple;

import android.content.Context;

import java.io.File;

/**
 * Names a disk-cache directory inside the app's cache directory.
 */
public final class CacheDirectoryGetter {
    public final Context context;
    public final String diskCacheName;

    public CacheDirectoryGetter(Context context, String diskCacheName) {
        this.context = context;
        this.diskCacheName = diskCacheName;
    }

    public File getCacheDirectory() {
        File cacheDirectory = context.getCacheDir();
        // If the platform reports no cache directory, the result is null rather than a relative
        // path.
        if (cacheDirectory == null) {
            return null;
        }
        return diskCacheName != null ? new File(cacheDirectory, diskCacheName) : cacheDirectory;
    }
}
