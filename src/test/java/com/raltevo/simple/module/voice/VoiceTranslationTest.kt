/*
 * Robolectric tests that drive the voice translation screen end to end, opening it the way the
 * main screen's voice tab does and checking the fragment's views, its adapter rows and the Room
 * table behind them. The microphone is faked through ShadowAudioRecord with raw PCM or a WAV
 * file's samples, and a stub server answers speech streams (recorded in SimRoutes.streams) and
 * user sync (StartRoutes.store). Recognition and translation run off the main thread, so runUntil
 * pumps the main looper in real time until a condition holds, while idleFor only advances looper
 * time. Each test starts its own server and empties the stored conversation first; teardown stops
 * audio and shuts the server.
 */
package com.raltevo.simple.module.voice

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.raltevo.simple.AudioPlayer
import com.raltevo.simple.ConfirmDialog2
import com.raltevo.simple.FileUtils
import com.raltevo.simple.JsonUtils
import com.raltevo.simple.LanguageChoiceDialog
import com.raltevo.simple.LanguageSheetRows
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.server.SimRoutes
import stubs.server.StartRoutes
import stubs.server.StubServer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.time.Duration

/** Voice (conversation) translation from the main screen's tab, with the stub server running. */
@RunWith(RobolectricTestRunner::class)
class VoiceTranslationTest {
    private lateinit var server: StubServer
    /**
     * Both are getters, so each use fetches the current application and the DAO from AppDatabase's
     * getDatabase rather than caching them.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = AppDatabase.getDatabase(app).voiceTransDao()

    /**
     * Runs before each test: a new server, UserPrefs' prefs field set to null and an empty voice
     * table, so rows and user state from one test do not reach the next.
     */
    @Before
    fun startServer() {
        server = StubServer().start()
        UserPrefs.getInstance().prefs = null
        runBlocking { dao.delete() }
        // The device's media player: every data source plays for two seconds.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(2000, 0) }
    }

    /**
     * Order matters: the fake microphone source is removed and playback stopped before the server
     * goes away. robolectric.createActivityContexts is set only by the language-sheet test, and
     * clearing it here returns later tests to default contexts.
     */
    @After
    fun stopServer() {
        ShadowAudioRecord.clearSource()
        AudioPlayer.getInstance().stop()
        server.shutdown()
        System.clearProperty("translator.server")
        System.clearProperty("robolectric.createActivityContexts")
    }

    /**
     * Advances the main looper's clock by millis and runs what falls due; it does not wait for
     * background threads, so results from the server need runUntil.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Opens the screen the way the main screen's voice tab does. */
    private fun openFromMain(): Pair<VoiceTranslationActivity, VoiceTranslationFragment> {
        // Granted on the shadow application before any activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding!!.fifthTab.performClick()
        idleFor(200)
        // nextStartedActivity takes the intent the tab click started; the voice activity is then
        // built with that same intent, so it receives the same extras.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(VoiceTranslationActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(VoiceTranslationActivity::class.java, intent).setup().get()
        idleFor(200)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.frag_container) as VoiceTranslationFragment
        // A non-null list (possibly empty) means the stored conversation has loaded, so tests that
        // insert rows beforehand see them.
        runUntil { fragment.viewModel.voiceTransList.value != null }
        return activity to fragment
    }

    /** The microphone hears [wav] (16 kHz mono PCM) once, then silence. */
    private fun speak(wav: String) = speak(javaClass.getResourceAsStream(wav)!!.readBytes().let { it.copyOfRange(44, it.size) })

    /** The microphone hears [pcm] (16 kHz mono 16-bit) once, then nothing more. */
    private fun speak(pcm: ByteArray) {
        // The WAV overload passes the file's bytes after its 44-byte header. The buffer is wrapped
        // once and shared by every read, so the audio plays through a single time.
        val audio = ByteBuffer.wrap(pcm)
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                    // Each read copies at most what is left: with size 3200 and 1000 bytes
                    // remaining it copies 1000 and returns 1000, and every later read returns 0.
                    val n = minOf(size, audio.remaining())
                    audio.get(data, offset, n)
                    return n
                }
            }
        }
    }

    /** Runs the main looper until [done] holds, while recognition and translation run on their threads. */
    private fun runUntil(done: () -> Boolean) {
        // At most 400 rounds with a 25 ms sleep, about ten seconds of real time; on timeout it
        // returns quietly and the next assertion reports the failure.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    /** Listening stopped: the speech service answers the end (both sentences final) before the test leaves its server. */
    private fun awaitStreamEnd() = runUntil { SimRoutes.streams.last().finals.size == 2 }

    /** The pay server makes this install's user a VIP (the test's own data), and the app syncs the user. */
    private fun becomeVip() {
        // The first sync gives the store exactly one user (single() would throw otherwise). That
        // user is then marked VIP until one day ahead (86,400,000 ms), and the second sync brings
        // the change into UserPrefs.
        runBlocking { UserInfoSyncLambda(null).invoke(this) }
        StartRoutes.store.users.values.single().apply { vip = 1; vipExpireTime = System.currentTimeMillis() + 86_400_000 }
        runBlocking { UserInfoSyncLambda(null).invoke(this) }
        assertTrue(UserPrefs.getInstance().isVip)
    }

    @Test
    fun aVipSpeaksOnTheSourceSideAndTheSentenceBecomesAStoredRowWithItsTranslation() {
        becomeVip()
        // Nothing saved: the system language (English) on the source side, Chinese on the other.
        val (_, fragment) = openFromMain()
        val binding = fragment.binding!!
        assertEquals("English", binding.tvSource.text.toString())
        assertEquals("Chinese (Simplified)", binding.tvResult.text.toString())

        speak("/speech/hello_world_then_yes.wav")
        // clBottom is the source side; its press opens the listening dialog and starts a stream in
        // the source language.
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
        // Passes whether the dialog's inner Dialog is null or merely hidden.
        assertTrue(dialog.dialog?.isShowing != true)
        assertEquals(View.INVISIBLE, binding.groupRecording.visibility)
        val row = fragment.adapter!!.items.single()
        assertEquals(heard, row.srcContent)
        // What was heard may already hold the next sentence, joined on ("hello worldyou").
        assertTrue(row.dstContent, row.dstContent.startsWith("你好"))
        assertEquals("en" to "zh-CHS", row.srcCode to row.dstCode)
        // isLeft marks a row spoken on the source side.
        assertTrue(row.isLeft)
        val stored = runBlocking { dao.getAll() }.single()
        assertEquals(listOf(heard, row.dstContent), listOf(stored.srcContent, stored.dstContent))

        val list = binding.rvList
        // Robolectric does not lay out the RecyclerView, so it is measured and laid out by hand;
        // otherwise there is no view holder at position 0.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val shown = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(row.dstContent, shown.findViewById<TextView>(R.id.tv_voice_dst)!!.text.toString())

        // Deleting the new row from its long-press menu removes it from the database too.
        shown.findViewById<View>(R.id.ll_voice_item)!!.performLongClick()
        fragment.popupWindow!!.contentView.findViewById<View>(R.id.ll_del)!!.performClick()
        runUntil { fragment.adapter!!.items.isEmpty() }
        assertEquals(emptyList<VoiceTransBean>(), runBlocking { dao.getAll() })
        // Waits for both final sentences so the stream finishes before teardown shuts the server.
        awaitStreamEnd()
    }

    @Test
    fun theOtherSideSpeaksTheTargetLanguageAndSilenceTranslatesNothing() {
        becomeVip()
        // The source side speaks French, the other side English.
        VoiceLanguagePreferences.get().putString("voice_source_language", JsonUtils.toJson(Language("fr", "French")))
        VoiceLanguagePreferences.get().putString("voice_target_language", JsonUtils.toJson(Language("en", "English")))
        val (_, fragment) = openFromMain()
        val binding = fragment.binding!!

        // Three seconds of silence: translate does nothing and the dialog stays; closing it stops listening.
        speak(ByteArray(16000 * 2 * 3))
        binding.clContent.performClick()
        val dialog = fragment.voiceDialog!!
        // Waits until the stream has opened, then gives the dialog looper time before pressing
        // translate.
        runUntil { SimRoutes.streams.isNotEmpty() }
        idleFor(500)
        dialog.view!!.findViewById<View>(R.id.tv_voice_listening_translate)!!.performClick()
        idleFor(200)
        // With nothing heard, translate leaves the dialog open.
        assertTrue(dialog.dialog!!.isShowing)
        dialog.dismiss()
        idleFor(200)
        assertEquals(fragment.STATE_IDLE, fragment.recordState)
        assertEquals(View.INVISIBLE, binding.groupRecording.visibility)

        // Speaking: the English sentence is heard in English and translated into the source side's French.
        speak("/speech/hello_world_then_yes.wav")
        // clContent is the other side; the dialog taken from the first press is reused here, and
        // its text is read again.
        binding.clContent.performClick()
        runUntil { dialog.text.orEmpty().startsWith("hello world") }
        val heard = dialog.text!!
        dialog.view!!.findViewById<View>(R.id.tv_voice_listening_translate)!!.performClick()
        // Both streams listen in English: the other side hears the target language even though the
        // source is French.
        assertEquals(listOf("en", "en"), SimRoutes.streams.map { it.from })
        runUntil { fragment.adapter!!.items.isNotEmpty() }
        val row = fragment.adapter!!.items.single()
        // The row runs from the target language into the source language's French, and isLeft is
        // false for the other side.
        assertEquals(listOf("en", "fr", heard, false), listOf(row.srcCode, row.dstCode, row.srcContent, row.isLeft))
        assertTrue(row.dstContent, row.dstContent.startsWith("bonjour "))
        assertEquals(row.dstContent, runBlocking { dao.getAll() }.single().dstContent)
        awaitStreamEnd()
    }

    @Test
    fun pressingAgainRightAfterTranslatingHearsOnlyTheNewWordsAndGivesTheirOwnRow() {
        becomeVip()
        VoiceLanguagePreferences.get().putString("voice_target_language", JsonUtils.toJson(Language("fr", "French")))
        val (activity, fragment) = openFromMain()
        // Each kept recording adds a file here, so the file count tells how many presses have
        // finished recording.
        val records = activity.getExternalFilesDir("asr_record")!!
        val heard = (1..2).map { press ->
            speak("/speech/hello_world_then_yes.wav")
            fragment.binding!!.clBottom.performClick()
            val dialog = fragment.voiceDialog!!
            runUntil { dialog.text.orEmpty().startsWith("hello world") }
            val text = dialog.text!!
            assertTrue(text, text.startsWith("hello world"))
            dialog.view!!.findViewById<View>(R.id.tv_voice_listening_translate)!!.performClick()
            // The next press comes as soon as this one's recording is kept, while its stream is still ending.
            runUntil { records.list()!!.size == press }
            idleFor(500)
            text
        }
        runUntil { fragment.adapter!!.items.size == 2 }
        assertEquals(heard, fragment.adapter!!.items.map { it.srcContent })
        runUntil { SimRoutes.streams.size == 2 && SimRoutes.streams.all { it.finals.size == 2 } }
        // Both streams got the same audio, so equal finals show the second press heard only its
        // own words and none left over from the first.
        assertEquals(SimRoutes.streams[0].finals, SimRoutes.streams[1].finals)
    }

    @Test
    fun aRowsPlayButtonReadsItsTranslationAloud() {
        // A stored row before opening, so the list shows it without any speech.
        runBlocking { dao.insert(VoiceTransBean(0L, "en", "fr", "hello world", "bonjour monde", true)) }
        val (_, fragment) = openFromMain()
        val list = fragment.binding!!.rvList
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.fl_voice_play)!!.performClick()
        val row = fragment.adapter!!.items.single()
        // The adapter's row flips isPlaying once synthesis and playback start.
        runUntil { row.isPlaying }
        assertTrue(row.isPlaying)
        // The translation was synthesized into the cache file named by its MD5, and that file plays.
        val md5 = MessageDigest.getInstance("MD5").digest("bonjour monde".toByteArray()).joinToString("") { "%02x".format(it) }
        val wav = FileUtils.getTtsFile(app, md5)
        // A WAV file begins with the bytes RIFF.
        assertEquals("RIFF", String(wav.readBytes(), 0, 4))
        val shadow = shadowOf(AudioPlayer.getInstance().playerState.player!!)
        assertEquals(DataSource.toDataSource(wav.path), shadow.dataSource)
        // The shared AudioPlayer's player points at that file and is started.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.state)
    }

    /** Taps the source language and waits for its sheet's rows. */
    private fun openSourceSheet(fragment: VoiceTranslationFragment): LanguageChoiceDialog {
        fragment.binding!!.tvSource.performClick()
        var sheet: LanguageChoiceDialog? = null
        runUntil {
            sheet = fragment.childFragmentManager.fragments.filterIsInstance<LanguageChoiceDialog>().singleOrNull()
            sheet?.let { LanguageSheetRows.names(it.binding!!.historyList).isNotEmpty() } == true
        }
        return sheet!!
    }

    @Test
    fun aLanguageTappedInTheSheetIsTheSourceAndHeadsTheRecentListNextTime() {
        // Activities get display contexts as on a device (the language sheet sizes itself by the screen).
        System.setProperty("robolectric.createActivityContexts", "true")
        val (_, fragment) = openFromMain()
        var sheet = openSourceSheet(fragment)
        val list = sheet.binding!!.historyList
        // With nothing chosen yet, the list begins with these three names.
        assertEquals(listOf("English", "Chinese", "Japanese"), LanguageSheetRows.names(list).take(3))
        sheet.binding!!.editText.setText("tal")
        // 600 ms of looper time lets the typed filter apply; "tal" leaves only Italian.
        idleFor(600)
        assertEquals(listOf("Italian"), LanguageSheetRows.names(list))
        LanguageSheetRows.tap(list, "Italian")
        idleFor(300)
        assertEquals("Italian", fragment.binding!!.tvSource.text.toString())

        sheet = openSourceSheet(fragment)
        // Reopening shows the last choice first under the recent header.
        assertEquals("Italian", LanguageSheetRows.names(sheet.recentHeader!!).first())
    }

    @Test
    fun theStoredConversationIsListedOnOpeningAndTheTitleClearsItAfterConfirming() {
        runBlocking {
            // Inserted in this order, and the list shows them in the same order.
            dao.insert(VoiceTransBean(0L, "en", "fr", "hello", "bonjour", true))
            dao.insert(VoiceTransBean(0L, "fr", "en", "oui", "yes", false))
        }
        val (_, fragment) = openFromMain()
        assertEquals(listOf("hello", "oui"), fragment.adapter!!.items.map { it.srcContent })

        fragment.binding!!.tvTitle.performClick()
        idleFor(200)
        // Tapping the title shows a ConfirmDialog2 with the clear warning; pressing its button
        // clears both the adapter and the table.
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
        // No becomeVip here, so the user is not a VIP.
        val (activity, fragment) = openFromMain()
        fragment.binding!!.clBottom.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NewMultipleProductActivity::class.java.name, next.component?.className)
        assertEquals("voice_translator", next.getStringExtra("fromSource"))
        // The press went to the purchase page, so no listening dialog was made.
        assertNull(fragment.voiceDialog)

        // Pressing a recorder is consumed: a purchase page again (the single-item one while the countdown offer
        // runs), and the screen keeps idle.
        val now = SystemClock.uptimeMillis()
        // A bare ACTION_DOWN at (10, 10) inside the left recorder.
        val down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        // true means the recorder consumed the touch.
        assertTrue(fragment.binding!!.recorderLeft.dispatchTouchEvent(down))
        val page = shadowOf(activity).nextStartedActivity
        // Either purchase page passes, since which one opens depends on whether the countdown
        // offer is running.
        assertTrue(page.component?.className in listOf(NewMultipleProductActivity::class.java.name, VipSingleItemActivity::class.java.name))
        assertEquals("voice_translator", page.getStringExtra("fromSource"))
        // The screen stays idle, so no recording began.
        assertEquals(fragment.STATE_IDLE, fragment.recordState)
    }
}
