/*
 * Resolves on-disk paths for downloads. The file name is the key HashUtils.sha1Key derives from
 * the URL, given a .jar suffix for Java-archive items. The file is placed in a download cache
 * directory chosen by the task's cache settings. Static context and tag fields are kept alongside
 * callback interfaces for download results, items and events.
 */
package com.raltevo.simple;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class AppContext3 {

    public static Context context;
    public static String tag;

    /**
     * Returns null for a null or empty url. str names the download task, and its DownloadItem must
     * exist, because it is dereferenced without a check.
     */
    public static String getDownloadPath(String url, String str) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String fileName = HashUtils.sha1Key(url);
        DownloadItem downloadConfig = getDownloadItem(str);

        // .jar is added only for a Java-archive item whose url ends in .apk or .jar, so a.apk
        // becomes the key plus .jar.
        if (downloadConfig.isJavaArchive() &&
                (url.endsWith(".apk") || url.endsWith(".jar"))) {
            fileName = LogTags.concat(fileName, ".jar");
        }

        // Without a cache config, external storage is off.
        boolean enableExternalDownload = downloadConfig.cacheConfig == null
                ? false : downloadConfig.cacheConfig.isEnabled();

        // tryMigrate runs on every path request, before the directory is resolved.
        StorageMigrator.tryMigrate(enableExternalDownload, 
            StorageMigrator.canUseExternalStorage);

        File downloadDir = StorageDirs.getCacheFile(
                "download", str, enableExternalDownload, true);
        return new File(downloadDir, fileName).getAbsolutePath();
    }

    public static DownloadItem getDownloadItem(String str) {
        return DownloadState.getInstance().getDownloadTask(str);
    }


    /** Receives download progress (MessageDispatcher hands reports on). */
    public interface Listener {
        void onEvent(ProgressReport report);
    }

    public interface ItemCallback {
        void onItem(DownloadItem item);
    }

    public interface BusEventListener {
        void onEvent(BusEvent event);
    }

    public interface ResultCallback {
        void onResult(String path, String message);
    }

    public interface PathFilter {
        boolean accept(String path, String message);
        boolean accept(String path);
    }
}
