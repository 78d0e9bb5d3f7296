/*
 * Room DAO for voice records: insert returns the new row id, deleteId removes one record and
 * delete clears the table. A missing id removes nothing.
 */
package com.raltevo.simple.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.raltevo.simple.database.bean.VoiceTransBean

/** Voice translation records, oldest first (the order of the conversation). */
@Dao
interface VoiceTransDao {
    @Insert
    suspend fun insert(bean: VoiceTransBean): Long

    @Query("SELECT * FROM voice_trans_table ORDER BY id ASC")
    suspend fun getAll(): List<VoiceTransBean>

    @Query("DELETE FROM voice_trans_table WHERE id = :id")
    suspend fun deleteId(id: Long)

    @Query("DELETE FROM voice_trans_table")
    suspend fun delete()
}
