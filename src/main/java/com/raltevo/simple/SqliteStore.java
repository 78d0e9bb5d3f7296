/*
 * Stores byte values by string key in a single two-column SQLite table. read and write each open
 * the database per call. writeBatch applies queued entries through the compiled replace and delete
 * statements. Both statements must be assigned before writeBatch runs.
 */
package com.raltevo.simple;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

/** SecurePreferenceCache's disk side: encrypted values by hashed key in one SQLite table. */
public class SqliteStore extends SQLiteOpenHelper {
    public final String tableName = "entries";
    public final String keyColumn = "k";
    public final String valueColumn = "v";
    public SQLiteStatement replaceStatement;
    public SQLiteStatement deleteStatement;

    public SqliteStore(AppContext2 context, String storeName, String keyPrefix) {
        // storeName is the database file name; schema version 1 means onUpgrade is never invoked
        // yet.
        super(context.context, storeName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key is the primary key, so a second write under the same key replaces the first row.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (" + keyColumn + " TEXT PRIMARY KEY, " + valueColumn + " BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** The stored bytes, or null. */
    public byte[] read(String key) {
        try (Cursor cursor = getReadableDatabase().query(tableName, new String[]{valueColumn}, keyColumn + "=?",
                new String[]{key}, null, null, null)) {
            // Keys are unique, so at most one row matches; try-with-resources closes the cursor
            // even on an exception.
            return cursor.moveToFirst() ? cursor.getBlob(0) : null;
        }
    }

    /** Stores value under key; returns the rows written (0 on failure). */
    public int write(String key, byte[] value) {
        ContentValues values = new ContentValues();
        values.put(keyColumn, key);
        values.put(valueColumn, value);
        // SQLiteDatabase.replace returns -1 on error and a row id otherwise, mapped here to 0 or
        // 1.
        return getWritableDatabase().replace(tableName, null, values) == -1 ? 0 : 1;
    }

    /** Writes the first count entries with the compiled statements; a null value deletes its key. */
    public boolean writeBatch(CacheEntry[] batch, int count, SQLiteDatabase database) {
        // Only the first count slots are read, so a reused array may hold stale entries past
        // count; null slots are skipped.
        for (int i = 0; i < count; i++) {
            CacheEntry entry = batch[i];
            if (entry == null) {
                continue;
            }
            if (entry.encrypted != null) {
                // Parameter 1 is bound to the hashed key and parameter 2 to the encrypted blob.
                replaceStatement.bindString(1, entry.hashedKey);
                replaceStatement.bindBlob(2, entry.encrypted);
                replaceStatement.execute();
            } else {
                deleteStatement.bindString(1, entry.hashedKey);
                deleteStatement.execute();
            }
        }
        return true;
    }
}
