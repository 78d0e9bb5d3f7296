/*
 * Keeps one download's bookkeeping in a single SQLite row, chosen by the key given at
 * construction. DbHelper opens the database file, creates the table if needed, reads the row as
 * ContentValues and updates it. The outer getters and setters each handle one column around those
 * calls. A row for the helper's key must already exist, which saveUrlKey can insert, because
 * update only changes existing rows.
 */
package com.raltevo.simple;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One row of a download table, keyed by the task's URL key: last modified time (tln), ETag (het),
 * content length (hcl), redirect count (rc) and retry count (nf).
 */
public class TaskRecordStore implements RecordStorage {
    /**
     * Owns the database connection and the table name and key that every query and update below
     * uses.
     */
    public final DbHelper helper;
    /** The same row, as HttpPostTask names it. */
    public final DbHelper records;

    public TaskRecordStore(Context context, String tableName, String key) {
        this.helper = new DbHelper(context, tableName, key);
        this.records = helper;
    }

    public int getInt(String column, int defaultValue) {
        // The row's values come back as strings, which getAsInteger parses. With no row yet, or a
        // null column, it yields null, so getInt("rc", 0) returns 0.
        Integer value = helper.query().getAsInteger(column);
        return value == null ? defaultValue : value;
    }

    public void putInt(String column, int value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        // Changes nothing when no row has the key yet.
        helper.update(values);
    }

    public void putString(String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        helper.update(values);
    }

    /** Makes sure the table holds a row for key. */
    public void saveUrlKey(String key) {
        ContentValues values = new ContentValues();
        values.put("url", key);
        // With CONFLICT_IGNORE, an existing row for the key is kept unchanged rather than replaced
        // or reported as an error.
        helper.getWritableDatabase().insertWithOnConflict(helper.tableName, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public static class DbHelper extends SQLiteOpenHelper {
        public final String tableName;
        public final String key;

        public DbHelper(Context context, String tableName, String key) {
            // Uses the application context so the helper does not hold on to a shorter-lived
            // context. Every table name shares this one file at version 1.
            super(context.getApplicationContext(), "notify_download.db", null, 1);
            this.tableName = tableName;
            this.key = key;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName
                    + " (url TEXT PRIMARY KEY, tln INTEGER, het TEXT, hcl TEXT, rc INTEGER, nf INTEGER)");
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            // onCreate runs only once per database file, so repeating it on each open creates the
            // table for any other tableName used with the same file.
            onCreate(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /** This key's row (empty when there is none). */
        public ContentValues query() {
            ContentValues values = new ContentValues();
            // Selects by the url primary key, so at most one row matches.
            try (Cursor cursor = getReadableDatabase().query(tableName, null, "url=?", new String[]{key}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    DatabaseUtils.cursorRowToContentValues(cursor, values);
                }
            }
            return values;
        }

        public ContentValues readRecord() {
            return query();
        }

        public void update(ContentValues values) {
            getWritableDatabase().update(tableName, values, "url=?", new String[]{key});
        }
    }
}
