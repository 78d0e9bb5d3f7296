package com.raltevo.simple;

import android.content.Context;

/** What a download or post task reports to. */
public interface DownloadCallback {
    void onContentLength(Context context, DownloadInfo info, long contentLength);

    void onFinished(Context context, DownloadInfo info, byte[] response);

    void onProgress(Context context, DownloadInfo info, long bytesRead);

    /** HttpPostTask's name for onFinished. */
    default void onComplete(Context context, DownloadInfo info, byte[] response) {
        // Implementations need only onFinished; onComplete passes its arguments on unchanged.
        onFinished(context, info, response);
    }
}
