/*
 * Gives one shared helper for a SQLite report database at schema version 1, created the first time
 * it is asked for. onCreate builds the report_event table with an auto-increment id, a required
 * event key, optional extra-events text and a timestamp.
 */
package com.raltevo.simple;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ReportDatabaseHelper extends SQLiteOpenHelper {
   public static volatile ReportDatabaseHelper instance;

   public ReportDatabaseHelper(Context context) {
      super(context, "fun_report_sdk_v2.db", null, 1);
   }

   public static ReportDatabaseHelper getInstance(Context context) {
      // Double-checked locking: the volatile field makes a fully built helper visible to other
      // threads, and the check inside the lock stops two threads from each creating one.
      if (instance == null) {
         synchronized(ReportDatabaseHelper.class) {
            if (instance == null) {
               // Only the first caller's context is used; later calls get the same helper whatever
               // context they pass.
               instance = new ReportDatabaseHelper(context);
            }
         }
      }

      return instance;
   }

   @Override
   public void onCreate(SQLiteDatabase db) {
      db.execSQL("CREATE TABLE report_event (_id INTEGER PRIMARY KEY AUTOINCREMENT ,event_key TEXT NOT NULL ,event_extra_events TEXT ,event_timestamp LONG)");
   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
   }
}
