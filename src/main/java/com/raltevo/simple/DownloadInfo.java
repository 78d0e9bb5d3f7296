/*
 * Mutable record describing one download: source URL, optional request headers, target file and
 * name, expected size and MD5, plus scheduling and result fields. Defaults are priority 1 and
 * enabled.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

public class DownloadInfo {
    @NonNull
    public String url;

    @Nullable
    public Map<String, String> headers;

    @Nullable
    public File file;

    @Nullable
    public String name;

    public long totalBytes;

    @Nullable
    public String md5;

    public int priority = 1;

    public int statusCode;

    public int retryCount;

    public boolean enabled = true;

    public DownloadInfo(@NonNull String url, @NonNull String path) {
        this.url = url;
        this.file = new File(path);

    }

    /**
     * Leaves file null, so the target location is set later.
     */
    public DownloadInfo(@NonNull String url) {
        this.url = url;

    }


    @Override
    public String toString() {
        // Shows status and URL only when debugging is enabled; otherwise the default Object form
        // hides the URL.
        if (AppConfig.debugEnabled) {
            return StringBuilderFactory.create("Status=").append(statusCode).append("\nmUrl=").append(url).toString();
          }else{
            return super.toString();
        }
    }
}
