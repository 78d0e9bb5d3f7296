/*
 * Downloads one resource over HTTP into a target file or, when there is no target, into memory,
 * and reports the result to a DownloadCallback. run() drives a retry loop around prepareDownload,
 * which checks the stop state, the network and any partial file, opens a connection and hands it
 * to handleResponse. handleResponse classifies the response and streams the body through
 * transferStream. These methods pass outcomes as int codes: 1 means success, 7 means retry, and
 * any other code ends the task; prepareDownload turns them into RetryFailure or DownloadFailure.
 * They share the resume offset downloadedBytes and the record store keys nf, hcl, het, rc and tln.
 */
package com.raltevo.simple;

import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public class DownloadTask extends BaseDownloadTask {
    /**
     * Gets onConnected once a response is accepted, onProgress during the transfer, and onFinished
     * with the outcome.
     */
    public final DownloadCallback callback;

    public DownloadTask(@NonNull Context context, @NonNull DownloadInfo info, @NonNull DownloadCallback callback) {
        super(context, info);
        this.callback = callback;
    }

    /**
     * Resets the retry counter nf to 0, then calls prepareDownload until it returns or throws a
     * terminal failure. Each RetryFailure uses one retry and waits 3 seconds. With nf at 0, 1 and
     * 2 the loop tries again, so at most four attempts run before the task gives up with status
     * 497. An interrupt during the wait is swallowed, and the next attempt starts at once.
     */
    @Override
    public void run() {
        ((DownloadRecordStore) recordStorage).putInt("nf", 0);
        while (true) {
            try {
                prepareDownload(info, callback);
                return;
            } catch (RetryFailure e) {
                int retryCount = ((DownloadRecordStore) recordStorage).getInt("nf", 3);
                if (retryCount < 3) {
                    ((DownloadRecordStore) recordStorage).putInt("nf", retryCount + 1);
                    if (AppConfig.verboseLog) {
                        Logger.error("Retry Download " + retryCount + " times", e);
                    }
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException ignore) {
                    }
                } else {
                    // 497 records that the retries ran out; the callback gets no bytes.
                    info.status = 497;
                    markFinished();
                    callback.onFinished(context, info, null);
                    return;
                }
            } catch (DownloadFailure e2) {
                if (AppConfig.verboseLog) {
                    Logger.error("Download Failed " + (e2.message == null ? null : e2.message), e2);
                }
                // The failure's code becomes the task status. For 492 the target file is deleted,
                // which also happens when prepareDownload raised 492 before any byte was written.
                // Because prepareDownload resumes from the file's length, the next run then starts
                // from zero.
                int status = e2.code;
                info.status = status;
                if (status == 492 && info.targetFile != null) {
                    info.targetFile.delete();
                }
                markFinished();
                callback.onFinished(context, info, null);
                return;
            }
        }
    }

    /**
     * Copies in to out in 4096-byte chunks. Each chunk is added to downloadedBytes, the total
     * including any resumed prefix, and to a per-call counter, and progress is reported after each
     * write. Returns 1 when the stream ends with consistent lengths, 492 on a size or space
     * problem with a target file, 7 on a read error or another write error, and 600 when
     * isStopped() turns true after a chunk.
     */
    public final int transferStream(@NonNull DownloadInfo info, @NonNull DownloadCallback callback, @NonNull InputStream in, @NonNull OutputStream out) {
        long transferredInThisIteration = 0;
        byte[] buffer = new byte[4096];

        do {
            // Stop when more bytes arrived than the expected total size
            if (info.totalBytes > 0 && downloadedBytes > info.totalBytes) {
                // The check applies only to file downloads; an in-memory download keeps reading
                // past totalBytes.
                if (info.targetFile != null) {
                    if (AppConfig.debugLog) {
                        Logger.debug("File size exceeds");
                    }
                    return 492;
                }
            }
            int bytesRead;
            try {
                // A read error is returned as 7, so prepareDownload raises RetryFailure and the
                // whole request is retried.
                bytesRead = in.read(buffer);
            } catch (IOException e) {
                return 7;
            }
            if (bytesRead == -1) {
                // end of stream reached
                String header = ((DownloadRecordStore) recordStorage).valueStore.get().getAsString("hcl");
                boolean lengthMismatched;
                // hcl holds the Content-Length stored by handleResponse, which counts only the
                // bytes sent in this response, so it is compared with the per-call counter and not
                // with downloadedBytes. Example: resuming at 400 of 1000, a 206 with
                // Content-Length 600 that delivers 600 bytes passes, and downloadedBytes 1000 then
                // matches totalBytes. If it stops after 500 bytes, the header check fails. With no
                // stored length only totalBytes is checked.
                if (TextUtils.isEmpty(header) || transferredInThisIteration == Long.parseLong(header)) {
                    lengthMismatched = info.totalBytes > 0 && info.totalBytes != downloadedBytes;
                } else {
                    lengthMismatched = true;
                }
                boolean fileErrorExist = false;
                if (AppConfig.debugLog) {
                    Logger.debug("handle end of stream, excepted size:"
                            + header + ", byte transferred this time:" + transferredInThisIteration
                            + ", totalBytes:" + info.totalBytes + ", bytesSoFar:" + downloadedBytes + ", matches:" + !lengthMismatched);
                }
                // A length mismatch fails only file downloads; an in-memory body is accepted
                // whatever its size.
                if (lengthMismatched && info.targetFile != null) {
                    fileErrorExist = true;
                }
                if (!fileErrorExist) {
                    // The final progress value is totalBytes, not the counted bytes.
                    callback.onProgress(context, info, this.info.totalBytes);
                    return 1;
                } else {
                    return 492;
                }
            }

            // transfer data successfully
            downloadedBytes += bytesRead;
            transferredInThisIteration += bytesRead;
            // downloadedBytes has already grown by this chunk when the write is attempted.
            try {
                out.write(buffer, 0, bytesRead);
                out.flush();
            } catch (IOException e) {
                // On a write error, tries to tell a full disk from another failure by finding the
                // filesystem that holds the target: the download cache directory, else the app's
                // files directory. A target under neither throws IllegalArgumentException, which
                // prepareDownload catches as a Throwable and turns into 491.
                File targetFile = this.info.targetFile;
                if (targetFile == null) {
                    // in-memory download, no need to check storage
                    return 7;
                }
                String targetPath = targetFile.getAbsolutePath();
                File root = Environment.getDownloadCacheDirectory();
                if (!targetPath.startsWith(root.getPath())) {
                    root = context.getApplicationContext().getFilesDir();
                }
                if (targetPath.startsWith(root.getPath())) {
                    StatFs rootStat = new StatFs(root.getPath());
                    // Both StatFs values are ints, so the product is taken in long. For example,
                    // 1,000,000 free blocks of 4096 bytes is 4,096,000,000 bytes, more than an int
                    // can hold.
                    long space = (long) rootStat.getAvailableBlocks() * (long) rootStat.getBlockSize();
                    // Space is judged only against the chunk that failed: less room than bytesRead
                    // counts as a full disk (492), otherwise the error is retried as 7.
                    if (space < bytesRead) {
                        //insufficient disk space
                        return 492;
                    }
                    //it's not disk space error, there must be some other error
                    return 7;
                }
                //have no idea where is the target path
                throw new IllegalArgumentException("Cannot determine filesystem root for " + targetPath);
            }
            // Progress carries the running total, so on a resumed download the first report
            // already includes the bytes on disk.
            callback.onProgress(context, info, downloadedBytes);
        }
        while (!isStopped());

        // 600 reports a stop; bytes already written to a target file stay there.
        return 600;
    }

    /**
     * Classifies the HTTP response into a status code and streams the body only for an accepted
     * 200 or 206. A 200 or 206 gives 7 when the ETag changed, 492 when there is neither a stored
     * Content-Length nor chunked encoding, and 1 otherwise. 503, a redirect, 416, or 412 with a
     * stored ETag give 7, so run() retries. Too many redirects give 8, and an unparsable Location
     * or any other status gives 9. An IOException from getResponseCode propagates to
     * prepareDownload.
     */
    public final int handleResponse(@NonNull HttpURLConnection conn, @NonNull DownloadInfo info, @NonNull DownloadCallback callback) throws IOException {
        String fetchedHeaderEtag;
        int statusCode = conn.getResponseCode();
        if (AppConfig.verboseLog) {
            int retryTime = ((DownloadRecordStore) recordStorage).getInt("nf", 3);
            Logger.debug("received response for " + conn.getURL() + " statusCode=" + statusCode + " retryTime=" + retryTime);
        }
        ContentValues values = new ContentValues();
        // The Last-Modified time is stored under tln for every response, whatever its status.
        values.put("tln", conn.getLastModified());
        ((DownloadRecordStore) recordStorage).valueStore.save(values);
        int finalStatus = 7;
        if (statusCode == 200 || statusCode == 206) {
            if (AppConfig.verboseLog) {
                Logger.debug("readResponseHeaders");
            }
            String contentDisposition = conn.getHeaderField("Content-Disposition") == null ? "" : conn.getHeaderField("Content-Disposition");
            String contentLocation = conn.getHeaderField("Content-Location") == null ? "" : conn.getHeaderField("Content-Location");
            String headerETag = "";
            if (conn.getHeaderField("ETag") != null) {
                headerETag = conn.getHeaderField("ETag");
            }
            // The previous ETag is read before the new one overwrites het, so the comparison below
            // sees the value from the last response.
            fetchedHeaderEtag = ((DownloadRecordStore) recordStorage).valueStore.get().getAsString("het");
            ((DownloadRecordStore) recordStorage).putString("het", headerETag);

            // a changed ETag means the partial file cannot be resumed
            boolean etagChanged = false;
            // A change counts only when both ETags are non-empty; a missing tag on either side is
            // treated as unchanged.
            if (!TextUtils.isEmpty(headerETag) && !TextUtils.isEmpty(fetchedHeaderEtag) && !fetchedHeaderEtag.equals(headerETag)) {
                etagChanged = true;
                if (AppConfig.verboseLog) {
                    DebugLog.log("header=", headerETag);
                }
                if (AppConfig.debugLog) {
                    Logger.debug("Service resouce has changed, download cannot be resumed");
                }
                // Deleting the partial file makes the retry start from zero, since prepareDownload
                // resumes from the file's length.
                if (info.targetFile != null) {
                    info.targetFile.delete();
                }
            }
            if (!etagChanged) {
                String transferEncoding = conn.getHeaderField("Transfer-Encoding");
                String headerContentLength = "";
                // Content-Length is stored under hcl only when no Transfer-Encoding is sent;
                // otherwise hcl keeps whatever it held before, and transferStream still compares
                // against it at the end of the stream.
                if (transferEncoding == null) {
                    headerContentLength = conn.getHeaderField("Content-Length") == null ? "" : conn.getHeaderField("Content-Length");
                    ((DownloadRecordStore) recordStorage).putString("hcl", headerContentLength);
                } else {
                    if (AppConfig.debugLog) {
                        Logger.debug("ignoring content-length because of xfer-encoding");
                    }
                }
                if (AppConfig.debugLog) {
                    String headerContentDisposition = contentDisposition;
                    String headerContentLocation = contentLocation;
                    String file = info.targetFile == null ? null : "" + info.targetFile;
                    String eTag = ((DownloadRecordStore) recordStorage).valueStore.get().getAsString("het");

                    Logger.debug("Content-Disposition: " + headerContentDisposition);
                    Logger.debug("Content-Length: " + ((DownloadRecordStore) recordStorage).valueStore.get().getAsString("hcl"));
                    Logger.debug("Content-Location: " + headerContentLocation);
                    Logger.debug("Target File: " + file);
                    Logger.debug("ETag: " + eTag);
                    Logger.debug("Transfer-Encoding: " + transferEncoding);
                }

                // Example: a 200 with Content-Length 5000 gives 1; a chunked 200 gives 1 even with
                // hcl empty; a 200 with neither gives 492.
                boolean cannotResume = TextUtils.isEmpty(((DownloadRecordStore) recordStorage).valueStore.get().getAsString("hcl")) && (transferEncoding == null || !transferEncoding.equalsIgnoreCase("chunked"));
                if (cannotResume) {
                    finalStatus = 492;
                } else {
                    finalStatus = 1;
                }
            } else {
                // A changed ETag ends this attempt as 7. het already holds the new tag, so the
                // retry does not see a change again.
                finalStatus = 7;
            }
        } else if (statusCode == 503) {
            if (AppConfig.verboseLog) {
                Logger.debug("Got HTTP response code 503");
            }
            finalStatus = 7;
        } else if (statusCode == 301 || statusCode == 302 || statusCode == 303 || statusCode == 307) {
            // follow the Location header, at most 5 redirects
            int redirectCount = ((DownloadRecordStore) recordStorage).getInt("rc", 5);
            // The redirect counter rc persists in the record store across attempts, and once it
            // reaches 5 the task ends with 8. Below that, the resolved target goes into
            // info.redirectUrl and the method still returns 7, so run() retries and spends one
            // retry and its 3-second wait.
            if (redirectCount >= 5) {
                finalStatus = 8;
            } else {
                String location = conn.getHeaderField("Location");
                // Without a Location header nothing is stored and rc is not raised, yet the result
                // is still 7.
                if (location != null) {
                    if (AppConfig.debugLog) {
                        DebugLog.log("Location :", location);
                    }

                    try {
                        URI uri = new URI(this.info.url);
                        URI resolve = uri.resolve(new URI(location));
                        String encodedUri = resolve.toString();
                        info.redirectUrl = encodedUri;
                    } catch (URISyntaxException ex) {
                        if (AppConfig.debugLog) {
                            String logBuilder = "Couldn't resolve redirect URI " +
                                    location + " for " + this.info.url;
                            Logger.warn(logBuilder);
                        }

                        // Clearing redirectUrl and returning 9 ends the task without a retry.
                        info.redirectUrl = null;
                        return 9;
                    }

                    ((DownloadRecordStore) recordStorage).putInt("rc", redirectCount + 1);
                }
            }
        } else if (statusCode == 416
                || (statusCode == 412 && !TextUtils.isEmpty(((DownloadRecordStore) recordStorage).valueStore.get().getAsString("het")))) {
            // The stored part is dropped and het is cleared, so the retry starts a fresh file with
            // no ETag to compare.
            if (info.targetFile != null) {
                boolean delete = info.targetFile.delete();
                if (AppConfig.debugLog) {
                    Logger.debug("Obsoleted file deleted, start a new file, removed:" + delete);
                }
            }
            finalStatus = 7;
            ((DownloadRecordStore) recordStorage).putString("het", "");
        } else {
            if (AppConfig.verboseLog) {
                Logger.debug("Download failed for other responses:" + statusCode);
            }
            // Any other status, such as 404 or 500, ends the task with 9.
            finalStatus = 9;
        }

        // Only an accepted 200 or 206 gets past here; a stop requested during header handling
        // returns 600 before any output is opened.
        if (finalStatus != 1) {
            return finalStatus;
        }
        if (isStopped()) {
            return 600;
        }
        // A 200 sends the whole body, so any resume offset from prepareDownload is dropped and
        // counting restarts at 0; a 206 keeps it.
        if (statusCode == 200) {
            downloadedBytes = 0;
        }
        callback.onConnected(context, info, downloadedBytes);

        OutputStream out;
        if (info.targetFile != null) {
            try {
                // Opens in append mode on 206 so that a resumed download continues after the bytes
                // already on disk; a 200 carries the whole body and overwrites the file.
                out = new FileOutputStream(info.targetFile, statusCode == 206);
            } catch (FileNotFoundException exc) {
                if (AppConfig.debugLog) {
                    exc.printStackTrace();
                }
                return 492;
            }
        } else {
            // Without a target file the body is buffered in memory and handed to onFinished.
            out = new ByteArrayOutputStream();
        }
        InputStream in = null;

        String contentEncoding = conn.getContentEncoding();
        try {
            in = conn.getInputStream();

            if (in != null) {
                // Content-Encoding is matched by substring, with gzip checked before deflate; any
                // other encoding is read as-is.
                if (contentEncoding != null && contentEncoding.contains("gzip")) {
                    in = new GZIPInputStream(in);
                } else if (contentEncoding != null && contentEncoding.contains("deflate")) {
                    in = new InflaterInputStream(in);
                }
                finalStatus = transferStream(info, callback, in, out);
            } else {
                finalStatus = 7;
            }
        } catch (IOException e2) {
            finalStatus = 7;
        } finally {
            // Both streams are closed whatever the outcome, and close errors are ignored, so they
            // never change finalStatus.
            try {
                out.close();
            } catch (IOException e3) {
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e4) {
                }
            }
        }
        // On success the task is marked finished before onFinished runs, and then a key derived
        // from info.url is saved in the record store.
        if (finalStatus == 1) {
            info.status = 200;
            markFinished();
            if (info.targetFile != null) {
                callback.onFinished(context, info, null);
            } else {
                // Closing a ByteArrayOutputStream has no effect, so its bytes are still readable
                // after the finally block.
                callback.onFinished(context, info, ((ByteArrayOutputStream) out).toByteArray());
            }
            ((DownloadRecordStore) recordStorage).saveKey(KeyGenerator2.generateKey(info.url));
        }
        return finalStatus;
    }

    /**
     * State 2 means both finished and stopped: isStopped() tests the same value, so calling this
     * also ends a running transfer after its current chunk. Both methods lock on info, so a change
     * made on one thread is seen on another.
     */
    public void markFinished() {
        synchronized (info) {
            info.state = 2;
        }
    }

    /**
     * Checks preconditions, works out where a file download resumes, then runs one request.
     * Returns normally only on success. Code 7, or an IOException while connecting or reading the
     * response, becomes RetryFailure; every other code becomes DownloadFailure, and any other
     * Throwable becomes DownloadFailure 491.
     */
    public final void prepareDownload(@NonNull DownloadInfo info, @NonNull DownloadCallback callback) throws DownloadFailure, RetryFailure {
        boolean hasRisk;
        int prepareResult;
        int finalStatus;
        // A stopped task ends with 600 before any network access; run() then calls markFinished
        // and onFinished.
        if (isStopped()) {
            this.info.status = 600;
            throw new DownloadFailure(this.info.status, " task stop");
        }
        if (AppConfig.verboseLog) {
            Logger.debug("start download " + info.toString());
        }
        // No network is a terminal failure (195), not a retry.
        if (!NetworkUtils.isNetworkAvailable()) {
            throw new DownloadFailure(195, "no allow network");
        }

        // A target file is only written under the app's own storage directories
        if (info.targetFile != null) {
            // Starts as 492, so a file download fails unless a check below changes it: totalBytes
            // must be positive and the path must lie in an allowed directory.
            prepareResult = 492;
            if (info.totalBytes > 0) {
                String targetPath = info.targetFile.getAbsolutePath();
                if (TextUtils.isEmpty(targetPath)) {
                    hasRisk = false;
                } else {
                    // replaceFirst collapses only the first run of slashes before the prefix
                    // tests; for example, //data//x becomes /data//x.
                    targetPath = targetPath.replaceFirst("/+", "/");
                    // hasRisk is true when the path begins with the download cache, the app files
                    // directory or the data directory; only then may the file be written.
                    hasRisk = (targetPath.startsWith(Environment.getDownloadCacheDirectory().toString()))
                            || (targetPath.startsWith(context.getFilesDir().toString()))
                            || (targetPath.startsWith(Environment.getDataDirectory().toString()));
                }
                if (hasRisk) {
                    // Each attempt recomputes the offset from the file on disk, so a retry
                    // continues from whatever the previous attempt wrote.
                    downloadedBytes = 0;
                    if (info.targetFile.exists()) {
                        long fileLength = info.targetFile.length();
                        // An empty file is deleted and started afresh. A file already totalBytes
                        // long gives 10, which becomes DownloadFailure 200 and ends the task
                        // without a request. Otherwise the file's length is the resume offset:
                        // totalBytes 1000 and a 400-byte file give downloadedBytes 400.
                        if (fileLength == 0L) {
                            if (AppConfig.debugLog) {
                                Logger.debug("Obsoleted file deleted");
                            }
                            info.targetFile.delete();
                            prepareResult = 1;
                        } else {
                            if (AppConfig.debugLog) {
                                Logger.debug("Download resumed from:" + fileLength);
                            }
                            if (fileLength == this.info.totalBytes) {
                                // the file is already complete
                                prepareResult = 10;
                            } else {
                                downloadedBytes = fileLength;
                                prepareResult = 1;
                            }
                        }
                    } else {
                        File parentFile = info.targetFile.getParentFile();
                        // A missing file needs its parent directory; if that cannot be created,
                        // prepareResult stays 492.
                        if (parentFile == null || FileUtils2.ensureDirectory(parentFile)) {
                            prepareResult = 1;
                        }
                    }
                }
            }
        } else {
            prepareResult = 1;
        }

        if (prepareResult == 10) {
            throw new DownloadFailure(200, "Download already finished");
        }
        finalStatus = prepareResult;
        if (prepareResult == 1) {
            HttpURLConnection conn = null;
            // An IOException from connecting or from handleResponse is retried. Any other
            // Throwable, including the IllegalArgumentException from transferStream, ends the task
            // as 491, and conn is disconnected in every case.
            try {
                conn = openConnection(context, info, false);
                conn.connect();
                finalStatus = handleResponse(conn, info, callback);
            } catch (IOException e1) {
                if (AppConfig.verboseLog) {
                    Logger.error("HttpURLConnection connect failed", e1);
                }
                throw new RetryFailure();
            } catch (Throwable e) {
                if (AppConfig.verboseLog) {
                    Logger.error("HttpURLConnection connect failed", e);
                }
                finalStatus = 491;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        // A success has already delivered onFinished inside handleResponse, so nothing more is
        // done here.
        if (finalStatus == 1) {
            return;
        }
        // 7 is the only retryable code; 8, 9, 491, 492 and 600 reach run() as DownloadFailure.
        if (finalStatus == 7) {
            throw new RetryFailure();
        } else {
            throw new DownloadFailure(finalStatus, "target file error");
        }
    }

    /**
     * True once state is 2, which markFinished sets; the state is read under the info lock.
     */
    public final boolean isStopped() {
        synchronized (info) {
            return info.state == 2;
        }
    }
}
