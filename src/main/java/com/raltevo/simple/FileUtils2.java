/*
 * Cache-path and cleanup helpers. getCacheFile builds paths under the internal or external cache
 * root, ensureDirectory creates directories and removes a plain file standing in their way, and
 * the close helpers swallow any failure. readFile copies a stream in bufferSize chunks, optionally
 * capped at a byte count.
 */
package com.raltevo.simple;

import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;

import java.io.File;

public class FileUtils2 {
    public static boolean loggingEnabled;

    public static File internalCacheDir;
    public static File externalCacheDir;

    public static File getCacheFile(String cacheName, String path, boolean external, boolean createDirectory) {
        // The root comes from the static cache dirs, which must be set before the first call.
        File folder = new File((external) ? externalCacheDir : internalCacheDir, cacheName);
        File file = new File(folder, ".cachedfiles");
        if (path != null) {
            path = path.trim();
            if (path.length() > 0) {
                // Example: cacheName "img" and path " a/b " give <root>/img/.cachedfiles/a/b; a
                // blank or null path stops at .cachedfiles.
                file = new File(file, path);
            }
        }
        if (createDirectory) {
            String filePath = file.getPath();
            File parentFile = new File(filePath);
            // The returned path itself is created as a directory, not just its parent.
            ensureDirectory(parentFile);
        }
        return file;
    }

    public static void closeCursor(Cursor cursor) {
        try
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        catch (Throwable tr)
        {
            // Close failures are swallowed; the stack trace is printed only with debugging on.
            if (AppConfig.debugEnabled)
            {
                tr.printStackTrace();
            }
        }
    }

    public static void closeClosable(SQLiteClosable closeable) {
        try
        {
            if (closeable != null)
            {
                closeable.close();
            }
        }
        catch (Throwable tr)
        {
            if (AppConfig.debugEnabled)
            {
                tr.printStackTrace();
            }
        }
    }

    public static boolean ensureDirectory(File directory) {
        if (directory.exists() && (directory.isDirectory() == false))
        {
            // A plain file at this path would make mkdirs fail, so it is deleted first.
            directory.delete();
        }

        if (directory.exists() == false)
        {
            // The result of mkdirs decides the answer; an existing directory counts as success.
            return directory.mkdirs();
        }
        else
        {
            return true;
        }
    }

    /**
     * Copies inputStream to out, at most length bytes when length is set; false when reading or
     * writing fails.
     */
    public static boolean readFile(java.io.InputStream inputStream, Long length, java.io.OutputStream out, DecodeConfig config) {
        byte[] buffer = new byte[config.bufferSize];
        // A null length means copy until end of stream.
        long left = length == null ? Long.MAX_VALUE : length;
        try {
            int read;
            // Capping each read at the remaining count keeps the cast to int in range; e.g. length
            // 10000 with a 4096 buffer reads 4096, 4096, then 1808.
            while (left > 0 && (read = inputStream.read(buffer, 0, (int) Math.min(buffer.length, left))) != -1) {
                out.write(buffer, 0, read);
                left -= read;
            }
            // Also true when the stream ends before length bytes; neither stream is closed here,
            // so the caller keeps ownership of both.
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
