/*
 * Posts a byte body to the request's URL and hands the response bytes, or null on failure, to a
 * DownloadCallback, retrying transient failures. execute drives doPost in a loop. doPost checks
 * connectivity, opens the connection through the base class, writes the body with sendBody, and
 * classifies the reply with handleResponse: status 1 means success and status 7 means retry. Retry
 * and redirect counters, the last-modified time and a "het" value live in the base class's
 * storage. Every access casts that storage to TaskRecordStore, so it must be one.
 */
package com.raltevo.simple;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public class HttpPostTask extends BaseDownloadTask {

    public final Context context2;
    public final DownloadInfo request;
    public final DownloadCallback callback;
    public final byte[] body;

    public HttpPostTask(@NonNull Context context, @NonNull byte[] body,
                        @NonNull DownloadInfo request, @NonNull DownloadCallback callback) {
        super(context, request);
        this.context2 = context;
        this.request = request;
        // This changes the caller's DownloadInfo: totalBytes becomes the body length before
        // anything is sent.
        request.totalBytes = body.length;
        this.callback = callback;
        this.body = body;
    }

    @Override
    public void execute() {
        ((TaskRecordStore)storage).putInt("nf", 0);
        while (true) {
            try {
                doPost(this.request, body, callback);
            } catch (RetryFailure forceRetry) {
                int retry = ((TaskRecordStore)storage).getInt("nf", 3);
                if (retry < 3) {
                    ((TaskRecordStore)storage).putInt("nf", retry + 1);
                    if (AppConfig.debug) {
                        Logger.error("Retry post " + retry + " times", forceRetry);
                    }
                    try {
                        // Attempts are spaced three seconds apart. An interrupt only cuts the wait
                        // short, and the loop still retries.
                        Thread.sleep(3000);
                    } catch (InterruptedException ignored) {
                    }
                    continue;
                }
                // The retry budget is spent, so the caller is told with a null payload.
                callback.onComplete(context2,request, null);
            } catch (DownloadFailure finalError) {
                if (AppConfig.debug) {
                    Logger.error("post Failed " + finalError.message, finalError);
                }

                // Final failures are not retried. The failure's status code is copied onto the
                // request before the callback sees it.
                request.statusCode = finalError.statusCode;
                callback.onComplete(context2,request, null);
            }

            // Reached on success, on a final failure, or when the retry budget is spent. The
            // final-failure and spent-budget paths call onComplete here.
            break;
        }

    }

    public final void doPost(@NonNull DownloadInfo info,
                        @NonNull byte[] body2, @NonNull DownloadCallback callback)
            throws DownloadFailure, RetryFailure {
        if (AppConfig.debug) {
            LogUtils.log(new StringBuilder("start post "), info.url);
        }
        // 判断当前是否可联网
        if (!ApiConfig.isNetworkConnected(context2)) {
            throw new DownloadFailure(195, "no allow network");
        }
        HttpURLConnection conn = null;
        int finalStatus;
        try {
            conn = openConnection(context2, info, true);
            sendBody(conn,body2);
            finalStatus = handleResponse(conn, info, callback);
            // handleResponse returns 7 for a 503, a redirect, a failed body read, a 416 or a
            // cleared 412. That status becomes RetryFailure here so execute loops.
            if (finalStatus == 7) {
                throw new RetryFailure();
            }
        } catch (IOException e) {
            if (AppConfig.debug) {
                Logger.error("HttpURLConnection connect failed", e);
            }
            // An IOException from opening the connection or reading the status or headers counts
            // as transient and is retried.
            throw new RetryFailure();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        // Only 8 (redirect limit reached) and 9 (other errors) reach this point. Both end the run
        // without a retry.
        if (finalStatus != 1) {
            throw new DownloadFailure(finalStatus, "post error");
        }

    }

    /**
     * Writes the whole body and flushes it. Any Throwable while writing, not just an IOException,
     * becomes a DownloadFailure with status 9, so a failed send is never retried.
     */
    public final void sendBody(@NonNull HttpURLConnection conn,byte[] body2) throws IOException, DownloadFailure {

        DataOutputStream writer = null;
        try {
            writer = new DataOutputStream(conn.getOutputStream());
            writer.write(body2);
            writer.flush();
        } catch (Throwable e) {
            if (AppConfig.debug) {
                Logger.error("HttpURLConnection sendPost failed", e);
            }
            throw new DownloadFailure(9, "sendPost error");
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
    /**
     * Returns 1 after a 200 or 206 body has been given to the callback, 7 for a retryable outcome,
     * 8 when the redirect limit is reached and 9 for any other response.
     */
    public final int handleResponse(@NonNull HttpURLConnection conn, @NonNull DownloadInfo info,
                               @NonNull DownloadCallback callback) throws IOException {
        final int responseCode = conn.getResponseCode();
        if (AppConfig.debug) {
            int retry = ((TaskRecordStore)this.storage).getInt("nf", 3);
            Logger.info( "received response for " + conn.getURL() + " statusCode=" + responseCode + " retryTime=" + retry);
        }
        // The Last-Modified time is stored for every response code, before the switch.
        // HttpURLConnection reports 0 when that header is absent.
        long lastModified = conn.getLastModified();
        ContentValues values = new ContentValues();
        values.put("tln", Long.valueOf(lastModified));
        ((TaskRecordStore)storage).records.update(values);

        int finalStatus = 1;
        InputStream is = null;

        switch (responseCode) {
            case HttpURLConnection.HTTP_OK:
            case HttpURLConnection.HTTP_PARTIAL:
                final String contentEncoding = conn.getContentEncoding();
                byte[] responseData;
                try {
                    is = conn.getInputStream();
                    if (is == null) {
                        return 7;
                    }
                    // Content-Encoding is matched by substring, so "x-gzip" also picks the gzip
                    // decoder. Any other encoding is read as is.
                    if (contentEncoding != null && contentEncoding.contains("gzip")) {
                        is = new GZIPInputStream(is);
                    }else if (contentEncoding != null &&  contentEncoding.contains("deflate")){
                        is = new InflaterInputStream(is);
                    }
                    ByteArrayOutputStream aos = new ByteArrayOutputStream(1024);
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = is.read(buffer, 0, 1024)) != -1) {
                        aos.write(buffer, 0, len);
                    }
                    responseData = aos.toByteArray();
                } catch (IOException e) {
                    return 7;
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                            // ignore this exception
                        }
                    }
                }
                // A 206 is also recorded as 200 on the request before the callback receives the
                // bytes.
                info.statusCode = HttpURLConnection.HTTP_OK;
                callback.onComplete(context2,info, responseData);
                String fileName = KeyGenerator2.generateKey(info.url);
                ((TaskRecordStore)storage).saveUrlKey(fileName);
                break;

            case HttpURLConnection.HTTP_MOVED_PERM:
            case HttpURLConnection.HTTP_MOVED_TEMP:
            case 303:
            case 307:
                // The redirect counter defaults to 5, so with no stored lower value the first
                // redirect already yields status 8. Otherwise each resolved Location raises the
                // counter by one until it reaches 5.
                int redirectCount =  ((TaskRecordStore)storage).getInt("rc", 5);
                if (redirectCount >= 5) {
                    finalStatus = 8;
                } else {
                    final String header = conn.getHeaderField("Location");
                    if (header != null) {
                        if (AppConfig.verbose) {
                            DebugLog.log("Location :", header);
                        }
                        try {
                            // Location is resolved against request.url, so a relative value keeps
                            // that URL's scheme and host. The result is stored in info.name, and
                            // info.url is left unchanged.
                            info.name = new URI(request.url).resolve(new URI(header)).toString();
                        } catch (URISyntaxException e) {
                            if (AppConfig.verbose) {
                                Logger.warn("Couldn't resolve redirect URI " + header + " for " + request.url);
                            }
                            info.name = null;
                            finalStatus = 9;
                            break;
                        }
                        ((TaskRecordStore)storage).putInt("rc",redirectCount + 1);
                    }
                    // A redirect without a Location header is retried as well, but the counter is
                    // not raised.
                    finalStatus = 7;
                }
                break;

            case HttpURLConnection.HTTP_UNAVAILABLE:
                finalStatus = 7;
                if (AppConfig.debug) {
                    Logger.info("Got HTTP response code 503");
                }
                break;
            case 416:
            case HttpURLConnection.HTTP_PRECON_FAILED:
                // For 416 the condition is false, so "het" is cleared and the post is retried. For
                // 412 the outcome depends on "het": an empty value gives final status 9, while a
                // non-empty value is cleared and retried, so a second 412 then ends with 9.
                if (responseCode != 416 && (responseCode != 412
                        || TextUtils.isEmpty(((TaskRecordStore)storage).records.query().getAsString("het")))) {
                    if (AppConfig.debug) {
                        Logger.info("Download failed for other responses:" + responseCode);
                    }
                    finalStatus = 9;
                    break;
                }
                ((TaskRecordStore)storage).putString("het","");
                finalStatus = 7;
                break;

            default:
                finalStatus = 9;
                if (AppConfig.debug) {
                    Logger.info("Download failed for other responses:" + responseCode);
                }
                break;
        }

        return finalStatus;
    }
}
