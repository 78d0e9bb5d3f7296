/*
 * Both methods forward their four arguments unchanged to FileUtils2.getCacheFile, so for equal
 * arguments they return the same folder.
 */
package com.raltevo.simple;

import java.io.File;

/** The notify library's name for FileUtils2's cache folders. */
public final class StorageDirs {
    public static File getCacheFile(String cacheName, String path, boolean external, boolean createDirectory) {
        return FileUtils2.getCacheFile(cacheName, path, external, createDirectory);
    }

    public static File getDirectory(String cacheName, String path, boolean external, boolean createDirectory) {
        return FileUtils2.getCacheFile(cacheName, path, external, createDirectory);
    }
}
