/*
 * Keeps a per-URL download record in the "download_table" table and builds the HTTP connection for
 * a download, leaving the download itself to subclasses. The constructor derives a key from
 * task.url and inserts a seed row for that key if none exists. openConnection then reads that row
 * to add conditional headers, and uses resumeOffset for a Range header, so resumeOffset must be
 * set before the call. run holds a partial wake lock when permitted and tags the thread's traffic,
 * calls execute, and undoes both afterwards, even when execute throws.
 */
package com.raltevo.simple;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Proxy;
import android.net.TrafficStats;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

public abstract class BaseDownloadTask implements Runnable {
    /**
     * Carries an HTTP status code and message in public fields; the Throwable's own message joins
     * both, e.g. status 404 with "nf" gives "Http status exception-404 msg=nf".
     */
    public static class DownloadFailure extends Throwable {
        public int statusCode;
        public String message;

        public DownloadFailure(int statusCode, String message) {
            super("Http status exception-" + statusCode + " msg=" + message);
            this.statusCode = statusCode;
            this.message = message;
        }
    }

    /**
     * Inner, not static, so every instance is bound to an enclosing BaseDownloadTask.
     */
    public class RetryFailure extends Throwable {
        public RetryFailure() {
        }
    }

    public final RecordStorage storage;
    public final DownloadInfo task;
    public final Context context;
    /**
     * Seeded from uptime at construction, so two tasks built in the same millisecond draw the same
     * sequence.
     */
    public final Random random = new Random(SystemClock.uptimeMillis());
    /**
     * Byte offset to resume from; 0 asks for the whole body, and e.g. 1024 makes openConnection
     * send "Range: bytes=1024-" when task.file is set.
     */
    public long resumeOffset = 0;

    /**
     * Database errors here are only logged in debug builds and never thrown, so a task can be
     * built even when its record row could not be read or written.
     */
    public BaseDownloadTask(@NonNull Context context, @NonNull DownloadInfo task) {
        this.context = context;
        this.task = task;
        String key = KeyGenerator2.generate(task.url);
        this.storage = new TaskRecordStore(context, "download_table", key);
        // The cast holds because storage was just assigned a TaskRecordStore.
        TaskRecordStore.DbHelper helper = ((TaskRecordStore) this.storage).helper;
        // Collect the URL keys already stored in the table
        ArrayList<String> keyList = new ArrayList<>();
        SQLiteDatabase readableDb = null;
        Cursor cursor = null;
        try {
            readableDb = helper.getReadableDatabase();
            cursor = readableDb.query(helper.tableName, new String[]{"url"}, null, null, null, null, null);
            // An empty table, a null cursor or a failed query leaves keyList empty, so the seed
            // row is then inserted.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    keyList.add(cursor.getString(cursor.getColumnIndex("url")));
                } while (cursor.moveToNext());
                cursor.close();
            }
        } catch (Exception e) {
            if (AppConfig.debug) {
                Logger.warn("getURLKeyList failed" + e);
            }
        } finally {
            CloseUtils.closeCursor(cursor);
            CloseUtils.closeClosable(readableDb);
        }
        // The contains check keeps the table at one row per key, so rebuilding a task for the same
        // URL reuses its stored values.
        if (!keyList.contains(key)) {
            ContentValues cv = new ContentValues();
            cv.put("url", key);
            cv.put("tln", 0);
            cv.put("het", "");
            cv.put("hcl", "");
            cv.put("rc", 0);
            cv.put("nf", 0);
            SQLiteDatabase writableDb = null;
            try {
                writableDb = helper.getWritableDatabase();
                writableDb.insert(helper.tableName, null, cv);
            } catch (Exception e) {
                if (AppConfig.debug) {
                    Logger.warn("insert contentvalue failed" + e);
                }
            } finally {
                CloseUtils.closeClosable(writableDb);
            }
        }
    }

    public HttpURLConnection openConnection(@NonNull Context context, @NonNull DownloadInfo task, boolean shouldRedirect) throws IOException {
        String url = task.name != null ? task.name : task.url;
        URL pUrl = new URL(url);
        if (TextUtils.isEmpty(pUrl.getHost())) {
            throw new MalformedURLException("Malformed URL: " + url.toString());
        }
        HttpURLConnection connection;
        // A proxy is used only when the network is up and the system default proxy has a host and
        // a positive port.
        boolean isUsingProxy = ApiConfig.isNetworkConnected(context) && Proxy.getDefaultHost() != null && Proxy.getDefaultPort() > 0;
        if (isUsingProxy) {
            String host = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();
            if (host != null && port != -1) {
                try {
                    InetSocketAddress address = new InetSocketAddress(host, port);
                    java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, address);
                    connection = (HttpURLConnection) pUrl.openConnection(proxy);
                } catch (IllegalArgumentException e) {
                    if (AppConfig.debug) {
                        Logger.error("Unexpected exception: ", e);
                    }
                    connection = (HttpURLConnection) pUrl.openConnection();
                }
            } else {
                connection = (HttpURLConnection) pUrl.openConnection();
            }
        } else {
            connection = (HttpURLConnection) pUrl.openConnection();
        }
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        if (!TextUtils.isEmpty(task.md5)) {
            connection.setRequestProperty("User-Agent", task.md5);
        }
        connection.setRequestProperty("accept", "*/*");
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setRequestProperty("Charset", "utf-8");
        connection.setRequestProperty("Accept-Encoding", "gzip,deflate");
        // Conditional and resume headers are added only when task.file is set; a missing "tln"
        // value becomes -1, which sends no If-Modified-Since.
        if (task.file != null) {
            String hEtag = ((TaskRecordStore) this.storage).helper.readRecord().getAsString("het");
            Long lastModify = ((TaskRecordStore) this.storage).helper.readRecord().getAsLong("tln");
            if (lastModify == null) {
                lastModify = -1L;
            }

            // The stored "het" value, when non-empty, is sent as If-Match.
            if (!TextUtils.isEmpty(hEtag)) {
                connection.setRequestProperty("If-Match", hEtag);
            }

            if (this.resumeOffset > 0L) {
                connection.setRequestProperty("Range", "bytes=" + this.resumeOffset + "-");
            }

            // The stored value is milliseconds since the epoch in GMT, e.g. 86400000 becomes "Fri,
            // 02 Jan 1970 00:00:00 GMT".
            if (lastModify > 0L) {
                Date date = new Date(lastModify);
                SimpleDateFormat dateSdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                dateSdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                connection.setRequestProperty("If-Modified-Since", dateSdf.format(date));
            }
        }
        // addRequestProperty appends, so an extra header with the same name as one set above adds
        // a second value instead of replacing it.
        Map<String, String> extraHeaders = task.headers;
        if (extraHeaders != null) {
            for (Map.Entry<String, String> header : extraHeaders.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
        }

        if (shouldRedirect) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setInstanceFollowRedirects(task.enabled);
        } else {
            connection.setRequestMethod("GET");
        }
        return connection;
    }

    @Override
    public void run() {
        PowerManager pm = null;
        PowerManager.WakeLock wakeLock = null;
        try {
            // Without the WAKE_LOCK permission the task runs with no wake lock rather than
            // failing.
            if (context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED) {
                pm = (PowerManager) context.getSystemService("power");
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BNetwork_task_" + task.retryCount);
                wakeLock.acquire();
            }
            // The tag is cleared in the finally block, so the thread carries no stale tag into
            // later work.
            ThreadStatsTagger.tag(task.retryCount);
            this.execute();
        } finally {
            TrafficStats.clearThreadStatsTag();
            if (wakeLock != null) {
                wakeLock.release();
            }
        }
    }

    /**
     * Runs on the thread that calls run, with the wake lock held when granted and the traffic tag
     * set.
     */
    public abstract void execute();
}
