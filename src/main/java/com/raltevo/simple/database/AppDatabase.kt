/*
 * Hands every caller the one process-wide Room database, built lazily on the first getDatabase
 * call with the application context. When the schema version changes, the database is recreated
 * empty instead of migrated. The DAO accessors return Room's implementations.
 */
package com.raltevo.simple.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.raltevo.simple.database.bean.DocumentTransHistoryBean
import com.raltevo.simple.database.bean.VoiceTransBean
import com.raltevo.simple.database.dao.DocumentTransHistoryDao
import com.raltevo.simple.database.dao.VoiceTransDao

/**
 * The app's Room database (schema version 2, implemented by AppDatabase_Impl): voice translation
 * records and document translation history. One instance per process.
 */
@Database(entities = [VoiceTransBean::class, DocumentTransHistoryBean::class], version = 2, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun voiceTransDao(): VoiceTransDao

    abstract fun documentTransHistoryDao(): DocumentTransHistoryDao

    companion object {
        /**
         * Volatile makes an instance published inside the lock visible to threads that read it on
         * the lock-free fast path.
         */
        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getDatabase(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // The second null check stops two threads that both saw null from building two
                // databases. fallbackToDestructiveMigration drops all stored voice and document
                // records on a version change.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "translator_database")
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
    }
}
