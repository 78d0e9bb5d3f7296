/*
 * Room builds this DAO. getHistoryByPage skips page * 10 rows, so page 2 returns rows 21 to 30.
 * The id tiebreak keeps the order fixed for records made in the same millisecond.
 */
package com.raltevo.simple.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.raltevo.simple.database.bean.DocumentTransHistoryBean

/** Document translation history, newest first, read in pages of 10 (page 0 is the first). */
@Dao
interface DocumentTransHistoryDao {
    @Insert
    suspend fun insert(bean: DocumentTransHistoryBean): Long

    @Query("SELECT * FROM document_trans_history_table ORDER BY timestamp DESC, id DESC LIMIT 10 OFFSET :page * 10")
    suspend fun getHistoryByPage(page: Int): List<DocumentTransHistoryBean>

    @Delete
    suspend fun delete(bean: DocumentTransHistoryBean)

    @Query("DELETE FROM document_trans_history_table")
    suspend fun clear()
}
