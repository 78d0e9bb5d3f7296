/*
 * Loads all voice translation records from the database on a background dispatcher, then publishes
 * the list to the owner's voiceTransList.
 */
package com.raltevo.simple

import com.raltevo.simple.database.AppDatabase
import kotlinx.coroutines.withContext

class VoiceTransLoader(val owner: VoiceTransListHost) {
    suspend fun load() {
        val list = withContext(DispatcherHolder.background) {
            AppDatabase.getDatabase(AppContextHolder.context).voiceTransDao().getAll()
        }
        owner.voiceTransList.value = list
    }
}
