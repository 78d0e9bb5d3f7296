/*
 * Moves old per-key subdirectories under notify into the directories returned by StorageDirs. It
 * also keeps canUseExternalStorage in step with storage permissions and with what is left under
 * notify. tryMigrate is the entry point: off the main thread and with markOnly set, it migrates
 * download and .cache unless checkOnly is set, removes an empty cacheDir, then refreshes the flag.
 * All three methods lock on the class.
 */
package com.raltevo.simple;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

/**
 * Migrates the download and cache directories under the notify directory to their new location.
 */
public class StorageMigrator {
    /**
     * Resolved during static initialization, so AppContext3.context must be set before this class
     * is first used.
     */
    public static final File cacheDir = new File(AppContext3.context.getFilesDir(), AppInfo.key());

    public static final File notifyDir = new File(cacheDir, "notify");

    /**
     * Starts true until updateExternalStorageState sets it from the permissions and the
     * directories found under notify.
     */
    public static boolean canUseExternalStorage = true;

    public static boolean migrateDirectory(File parent, String dirname) {
        File targetParent = new File(parent, dirname);

        // The first four characters of AppInfo.key() are cached in AppInfo.cachedKey and name the
        // source folder, as in notify/download followed by those four characters.
        if (AppInfo.cachedKey == null) {
            AppInfo.cachedKey = AppInfo.key().substring(0, 4);
        }
        File srcDir = new File(targetParent, AppInfo.cachedKey);
        if (srcDir.exists()) {
            try {
                if (EnvConfig.debug) {
                    Logger.log("Start migrate directory: " + srcDir.getAbsolutePath());
                }
                File dstDir = StorageDirs.getDirectory(dirname, null, false, false);
                // When the target already exists nothing is copied, yet the source is still
                // deleted below.
                if (!dstDir.exists()) {
                    if (EnvConfig.debug) {
                        Logger.log("Target directory not exist, copy old one");
                    }
                    FileUtils3.copyDirectory(srcDir, dstDir, false);
                }
                FileUtils3.deleteRecursively(srcDir);
                if (EnvConfig.debug) {
                    Logger.log("Finish migrate directory: " + dstDir.getAbsolutePath());
                }

                // The parent, such as notify/download, is removed only when the migration leaves
                // it empty.
                if (FileUtils3.isEmptyDirectory(targetParent)) {
                    FileUtils3.deleteRecursively(targetParent);
                }
            } catch (IOException e) {
                // Ignore if any IOException occurs
                if (EnvConfig.debug) {
                    Logger.error("Error to migrate root path", e);
                }
            }
            // Returns true whenever the source existed, even if an IOException stopped the
            // migration partway.
            return true;
        } else {
            if (EnvConfig.debug) {
                Logger.log(StringBuilderFactory.create("Skip migrate: source file not exists: ").append(srcDir.getAbsolutePath()).toString());
            }
            return false;
        }

    }

    public static synchronized void updateExternalStorageState() {
        if (AppContext3.context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                AppContext3.context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            // Check files and update external storage states
            File downloadCache = new File(notifyDir, "download");
            File fileCache = new File(notifyDir, ".cache");
            // With both permissions granted, the flag is true if either directory is still present
            // under notify.
            canUseExternalStorage = downloadCache.exists() || fileCache.exists();
        } else {
            // Permission denied, external storage is not used
            canUseExternalStorage = false;
        }
    }

    /**
     * Being static synchronized, it holds the class lock while calling updateExternalStorageState,
     * which re-enters that same lock.
     */
    public synchronized static void tryMigrate(boolean checkOnly, boolean markOnly) {
        if (EnvConfig.debug) {
            Logger.log("Try migrate @thread[" + Thread.currentThread().getName() + "]");
        }

        // Migrate existed files to new place, only off the main thread
        if (!Looper.getMainLooper().equals(Looper.myLooper()) && markOnly) {

            if (!checkOnly) {
                // Move the download and cache directories into their new location
                migrateDirectory(notifyDir, "download");
                migrateDirectory(notifyDir, ".cache");

                // Remove empty cache directory
                if (FileUtils3.isEmptyDirectory(cacheDir)) {
                    FileUtils3.deleteRecursively(cacheDir);
                }
            }


            // Runs after any migration, so the flag reflects what remains under notify.
            updateExternalStorageState();
        }
    }
}
