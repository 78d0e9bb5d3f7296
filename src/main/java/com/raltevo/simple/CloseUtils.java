/*
 * Passes each close call unchanged to FileUtils2, so null handling and error handling are whatever
 * FileUtils2 does.
 */
package com.raltevo.simple;

import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;

/** BaseDownloadTask's name for FileUtils2's quiet closers. */
public final class CloseUtils {
    public static void closeCursor(Cursor cursor) {
        FileUtils2.closeCursor(cursor);
    }

    public static void closeClosable(SQLiteClosable closeable) {
        FileUtils2.closeClosable(closeable);
    }
}
