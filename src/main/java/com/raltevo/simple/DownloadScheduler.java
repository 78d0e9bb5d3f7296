/*
 * Lazily created singleton that starts two handler threads and runs download tasks on the one
 * named normal_thread. sendRequestSync fills a DownloadInfo, wraps the POST in an HttpPostTask and
 * posts it through postTask. It then blocks the calling thread on a latch until onFinished hands
 * back the HTTP status code or 60 seconds pass. Callers reach the scheduler through getInstance.
 */
package com.raltevo.simple;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DownloadScheduler {

    public final Handler normalHandler;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * scheduler to other threads.
     */
    public static volatile DownloadScheduler instance;

    public DownloadScheduler() {
        HandlerThread priorityThread = new HandlerThread("priority_thread");
        priorityThread.setPriority(7);
        priorityThread.start();
        new Handler(priorityThread.getLooper());

        HandlerThread normalThread = new HandlerThread("normal_thread");
        normalThread.setPriority(8);
        normalThread.start();
        normalHandler = new Handler(normalThread.getLooper());
    }

    /**
     * Handler posts run in order on normal_thread's looper, so tasks execute one at a time in the
     * order they were posted.
     */
    public final synchronized void postTask(BaseDownloadTask task) {
        normalHandler.post(task);
    }

    public static DownloadScheduler getInstance() {
        if (instance == null) {
            synchronized (DownloadScheduler.class) {
                if (instance == null) {
                    instance = new DownloadScheduler();
                }
            }
        }
        return instance;
    }

    public int sendRequestSync(@NonNull final Context context,
                               int retry,
                               @NonNull String url,
                               @NonNull byte[] data,
                               @Nullable Map<String, String> properties,
                               @NonNull String rspMd5) {
        final DownloadInfo info = new DownloadInfo(url);
        info.headers = properties;
        info.retryCount = retry;
        info.md5 = rspMd5;
        info.enabled = false;
        // The latch counts down once in onFinished; the one-element array lets the anonymous
        // callback write a result that this method reads after waiting.
        final CountDownLatch latch = new CountDownLatch(1);
        final int[] code = new int[1];

        HttpPostTask postTask = new HttpPostTask(context, data, info, new DownloadCallback() {
            @Override
            public void onContentLength(@NonNull Context context, @NonNull DownloadInfo info, long contentLength) {

            }

            @Override
            public void onFinished(@NonNull Context context, @NonNull DownloadInfo info, @Nullable byte[] response) {
                code[0] = info.statusCode;
                latch.countDown();
            }

            @Override
            public void onProgress(@NonNull Context context, @NonNull DownloadInfo info, long bytesRead) {

            }
        });

        postTask(postTask);

        try {
            // The boolean from await is not checked, so when 60 seconds pass without onFinished,
            // the method returns code[0] still at 0.
            latch.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // An interrupt while waiting returns 195 instead of a status code.
            return 195;
        }

        return code[0];
    }
}
