package com.raltevo.simple.module.voice

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.raltevo.simple.ConfirmDialog2
import com.raltevo.simple.JsonUtils
import com.raltevo.simple.MainActivity
import com.raltevo.simple.UserInfoSyncLambda
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.VoiceLanguagePreferences
import com.raltevo.simple.bean.Language
import com.raltevo.simple.database.AppDatabase
import com.raltevo.simple.database.bean.VoiceTransBean
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.raltevo.simple.module.vip.VipSingleItemActivity
import com.universal.translator.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import stubs.server.SimRoutes
import stubs.server.StartRoutes
import stubs.server.StubServer
import java.nio.ByteBuffer
import java.time.Duration

/** Voice (conversation) translation from the main screen's tab, with the stub server running. */
@RunWith(RobolectricTestRunner::class)
class VoiceTranslationTest {
    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = AppDatabase.getDatabase(app).voiceTransDao()

    @Before
    fun startServer() {
        server = StubServer().start()
        UserPrefs.getInstance().prefs = null
        runBlocking { dao.delete() }
    }

    @After
    fun stopServer() {
        ShadowAudioRecord.clearSource()
        server.shutdown()
        System.clearProperty("translator.server")
    }

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Opens the screen the way the main screen's voice tab does. */
    private fun openFromMain(): Pair<VoiceTranslationActivity, VoiceTranslationFragment> {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding!!.fifthTab.performClick()
        idleFor(200)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(VoiceTranslationActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(VoiceTranslationActivity::class.java, intent).setup().get()
        idleFor(200)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.frag_container) as VoiceTranslationFragment
        runUntil { fragment.viewModel.voiceTransList.value != null }
        return activity to fragment
    }

    /** The microphone hears [wav] (16 kHz mono PCM) once, then silence. */
    private fun speak(wav: String) {
        val bytes = javaClass.getResourceAsStream(wav)!!.readBytes()
        val audio = ByteBuffer.wrap(bytes, 44, bytes.size - 44)
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                    val n = minOf(size, audio.remaining())
                    audio.get(data, offset, n)
                    return n
                }
            }
        }
    }

    /** Runs the main looper until [done] holds, while recognition and translation run on their threads. */
    private fun runUntil(done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    /** The pay server makes this install's user a VIP (the test's own data), and the app syncs the user. */
    private fun becomeVip() {
        runBlocking { UserInfoSyncLambda(null).invoke(this) }
        StartRoutes.store.users.values.single().vip = 1
        runBlocking { UserInfoSyncLambda(null).invoke(this) }
        assertTrue(UserPrefs.getInstance().isVip)
    }

    @Test
    fun aVipSpeaksOnTheSourceSideAndTheSentenceBecomesAStoredRowWithItsTranslation() {
        becomeVip()
        // French was picked for the other side last time; nothing saved for the source side: the system language.
        VoiceLanguagePreferences.get().putString("voice_target_language", JsonUtils.toJson(Language("fr", "French")))
        val (_, fragment) = openFromMain()
        val binding = fragment.binding!!
        assertEquals("English", binding.tvSource.text.toString())
        assertEquals("French", binding.tvResult.text.toString())

        speak("/speech/hello_world_then_yes.wav")
        binding.clBottom.performClick()
        val dialog = fragment.voiceDialog!!
        runUntil { dialog.text.orEmpty().startsWith("hello world") }
        assertEquals("en", SimRoutes.streams.single().from)
        val heard = dialog.text!!
        assertEquals(heard, dialog.tvTop!!.text.toString())
        assertEquals(View.VISIBLE, binding.groupRecording.visibility)

        // Translate: the dialog closes, listening stops, and the sentence becomes a row, kept in the database.
        dialog.view!!.findViewById<View>(R.id.tv_voice_listening_translate)!!.performClick()
        runUntil { fragment.adapter!!.items.isNotEmpty() }
        assertTrue(dialog.dialog?.isShowing != true)
        assertEquals(View.INVISIBLE, binding.groupRecording.visibility)
        val row = fragment.adapter!!.items.single()
        assertEquals(heard, row.srcContent)
        assertTrue(row.dstContent, row.dstContent.startsWith("bonjour monde"))
        assertEquals("en" to "fr", row.srcCode to row.dstCode)
        assertTrue(row.isLeft)
        val stored = runBlocking { dao.getAll() }.single()
        assertEquals(listOf(heard, row.dstContent), listOf(stored.srcContent, stored.dstContent))

        val list = binding.rvList
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val shown = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(row.dstContent, shown.findViewById<TextView>(R.id.tv_voice_dst)!!.text.toString())
    }

    @Test
    fun theStoredConversationIsListedOnOpeningAndTheTitleClearsItAfterConfirming() {
        runBlocking {
            dao.insert(VoiceTransBean(0L, "en", "fr", "hello", "bonjour", true))
            dao.insert(VoiceTransBean(0L, "fr", "en", "oui", "yes", false))
        }
        val (_, fragment) = openFromMain()
        assertEquals(listOf("hello", "oui"), fragment.adapter!!.items.map { it.srcContent })

        fragment.binding!!.tvTitle.performClick()
        idleFor(200)
        val confirm = ShadowDialog.getLatestDialog() as ConfirmDialog2
        assertEquals(app.getString(R.string.ts_voice_clear_confirm),
            confirm.findViewById<TextView>(R.id.tv_warn_info)!!.text.toString())
        confirm.findViewById<View>(R.id.tv_warn_btn_text)!!.performClick()
        runUntil { fragment.adapter!!.items.isEmpty() }
        assertTrue(fragment.adapter!!.items.isEmpty())
        assertEquals(emptyList<VoiceTransBean>(), runBlocking { dao.getAll() })
    }

    @Test
    fun aNonVipUserGetsThePurchasePageFromEitherSideAndNothingListens() {
        val (activity, fragment) = openFromMain()
        fragment.binding!!.clBottom.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NewMultipleProductActivity::class.java.name, next.component?.className)
        assertEquals("voice_translator", next.getStringExtra("fromSource"))
        assertNull(fragment.voiceDialog)

        // Pressing a recorder is consumed: a purchase page again (the single-item one while the countdown offer
        // runs), and the screen keeps idle.
        val now = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        assertTrue(fragment.binding!!.recorderLeft.dispatchTouchEvent(down))
        val page = shadowOf(activity).nextStartedActivity
        assertTrue(page.component?.className in listOf(NewMultipleProductActivity::class.java.name, VipSingleItemActivity::class.java.name))
        assertEquals("voice_translator", page.getStringExtra("fromSource"))
        assertEquals(fragment.STATE_IDLE, fragment.recordState)
    }
}
