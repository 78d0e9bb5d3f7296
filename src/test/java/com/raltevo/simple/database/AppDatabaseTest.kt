package com.raltevo.simple.database

import org.robolectric.RuntimeEnvironment
import com.raltevo.simple.database.bean.DocumentTransHistoryBean
import com.raltevo.simple.database.bean.VoiceTransBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {
    @Test
    fun storesVoiceAndDocumentRecords() = runBlocking {
        val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
        val voice = db.voiceTransDao()
        val first = VoiceTransBean(0L, "en", "zh", "hello", "你好", true)
        voice.insert(first)
        voice.insert(VoiceTransBean(0L, "zh", "en", "谢谢", "thanks", false))
        assertEquals(listOf("hello", "谢谢"), voice.getAll().map { it.srcContent })
        voice.deleteId(first.id)
        assertEquals(listOf("谢谢"), voice.getAll().map { it.srcContent })
        voice.delete()
        assertEquals(0, voice.getAll().size)

        val docs = db.documentTransHistoryDao()
        val beans = (1..12).map { DocumentTransHistoryBean("en", "zh", "o$it", "t$it", "d$it", "f$it.pdf", "s$it.pdf").also { b -> b.timestamp = it.toLong() } }
        beans.forEach { docs.insert(it) }
        val page0 = docs.getHistoryByPage(0)
        assertEquals(10, page0.size)
        assertEquals("f12.pdf", page0[0].filename)
        assertEquals(listOf("f2.pdf", "f1.pdf"), docs.getHistoryByPage(1).map { it.filename })
        docs.delete(beans[11])
        assertEquals("f11.pdf", docs.getHistoryByPage(0)[0].filename)
        docs.clear()
        assertEquals(0, docs.getHistoryByPage(0).size)
    }
}
