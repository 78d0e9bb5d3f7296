package com.raltevo.simple.module.simultaneous

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.raltevo.simple.ConfirmDialog
import com.raltevo.simple.JsonUtils
import com.raltevo.simple.LanguageChoiceDialog
import com.raltevo.simple.LanguageSheetRows
import com.raltevo.simple.bean.Language
import com.raltevo.simple.MainActivity
import com.raltevo.simple.PermissionDialog
import com.raltevo.simple.UserInfoSyncLambda
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.VipCountdownStore
import com.raltevo.simple.VoiceLanguagePreferences
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.universal.translator.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.runBlocking
import stubs.server.SimRoutes
import stubs.server.StartRoutes
import stubs.server.StubServer
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration

/** Simultaneous interpretation from the main screen's tab, with the stub server running. */
@RunWith(RobolectricTestRunner::class)
class SimultaneousTranslationTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // A fresh stub server starts, and the prefs of these stores are reset so values from an
        // earlier test do not carry over.
        server = StubServer().start()
        UserPrefs.getInstance().prefs = null
        VoiceLanguagePreferences.getEditor().prefs = null
        VipCountdownStore.prefs = null
    }

    @After
    fun stopServer() {
        // This clears the microphone source so a later test does not read this test's speech or
        // silence.
        ShadowAudioRecord.clearSource()
        server.shutdown()
        System.clearProperty("translator.server")
        // Only one test sets this property; clearing it gives the other tests the default activity
        // contexts.
        System.clearProperty("robolectric.createActivityContexts")
    }

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Opens the screen the way the main screen's simultaneous tab does. */
    private fun openFromMain(): Pair<SimultaneousTranslationActivity, SimultaneousTranslationFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tab starts the screen through an intent; 200 ms of looper time lets that start be
        // recorded.
        main.binding!!.thirdTab.performClick()
        idleFor(200)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SimultaneousTranslationActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(SimultaneousTranslationActivity::class.java, intent).setup().get()
        idleFor(200)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.frag_container) as SimultaneousTranslationFragment
        return activity to fragment
    }

    /** The microphone hears [wav] (16 kHz mono PCM) once, then silence. */
    private fun speak(wav: String) {
        val bytes = javaClass.getResourceAsStream(wav)!!.readBytes()
        // This skips the 44-byte WAV header so the microphone delivers raw samples only. The
        // buffer wraps the same array without copying it.
        val audio = ByteBuffer.wrap(bytes, 44, bytes.size - 44)
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                    // After the speech it never returns end of input, only silence, so recording
                    // goes on until the screen stops it.
                    if (!audio.hasRemaining()) {
                        // Silence, at the microphone's pace (32 bytes a millisecond).
                        Thread.sleep(size / 32L)
                        data.fill(0, offset, offset + size)
                        return size
                    }
                    // The last piece of speech may be shorter than the request, and only that many
                    // bytes are reported.
                    val n = minOf(size, audio.remaining())
                    audio.get(data, offset, n)
                    return n
                }
            }
        }
    }

    /** Runs the main looper until [done] holds, while recognition runs on its threads. */
    private fun runUntil(done: () -> Boolean) {
        // That is 1200 rounds of 25 ms, about 30 s of real time. idle() runs what is due without
        // advancing the clock.
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    /** Answers the app's last system permission request as the user would. */
    private fun answerPermissions(activity: FragmentActivity, granted: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Permissions are granted before the callback runs, so any check the app makes inside it
        // agrees with the result delivered.
        if (granted) request.requestedPermissions.forEach { shadowOf(activity.application).grantPermissions(it) }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
        idleFor(200)
    }

    /** The pay server makes this install's user a VIP (the test's own data), and the app syncs the user. */
    private fun becomeVip() {
        runBlocking { UserInfoSyncLambda(null).invoke(this) }
        // 86_400_000 ms is one day of VIP.
        StartRoutes.store.users.values.single().apply { vip = 1; vipExpireTime = System.currentTimeMillis() + 86_400_000 }
        runBlocking { UserInfoSyncLambda(null).invoke(this) }
        assertTrue(UserPrefs.getInstance().isVip)
    }

    @Test
    fun aVipSpeaksAndSeesTheRunningSentenceThenEachFinishedOneAsARowWithItsTranslation() {
        // Activities get a display-bound context, as on a device (the language dialog sizes itself by the screen).
        System.setProperty("robolectric.createActivityContexts", "true")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        becomeVip()
        val (_, fragment) = openFromMain()
        val binding = fragment.binding!!
        // English to Chinese, picked in the language dialog of each side.
        pick(fragment, true, "English")
        pick(fragment, false, "Chinese (Simplified)")
        assertEquals("Chinese (Simplified)", binding.langTargetView.text.toString())

        speak("/speech/hello_world_then_yes.wav")
        // layoutC starts a session: mode goes from 1 (idle) to 2.
        binding.layoutC.performClick()
        assertEquals(2, fragment.mode)
        val stream = runUntilStream()
        assertEquals("en", stream.from)
        // The dialog's "Chinese (Simplified)" reaches the stream as the code "zh-CHS".
        assertEquals("zh-CHS", stream.to)

        // The first sentence is finished once the second begins: it becomes a row with its translation.
        runUntil { fragment.adapter.entries.isNotEmpty() }
        val row = fragment.adapter.entries.single()
        assertEquals("hello world", row.srcContent)
        // The row's source text is exactly the stream's first final result.
        assertEquals(stream.finals.first(), row.srcContent)
        assertTrue(row.dstContent, row.dstContent!!.contains("你好"))
        // The running sentence is shown live above the rows.
        assertTrue(binding.dstView.text.isNotEmpty())
        val list = binding.recyclerView
        // A manual layout pass is needed; without it the list binds no view holders and the lookup
        // returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val shown = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("hello world", shown.findViewById<TextView>(R.id.tv_sim_src_view)!!.text.toString())

        // Stopping ends the stream; the screen is idle again and keeps the row.
        binding.waveView.performClick()
        assertEquals(1, fragment.mode)
        // Stopping clears the live sentence at once, even though the stream is still finishing.
        assertEquals("", binding.dstView.text.toString())
        // The stream's second final result arrives after the stop and adds no row.
        runUntil { stream.finals.size == 2 }
        assertEquals(1, fragment.adapter.entries.size)
    }

    @Test
    fun aSessionStartedRightAfterTheLastGivesItsOwnWholeRowAndSaveKeepsTheSelectedRowInAFile() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        becomeVip()
        // The target language is preset in the stored preferences instead of being picked in the
        // dialog.
        VoiceLanguagePreferences.getEditor().putString("sim_target_language", JsonUtils.bean2Json(Language("zh-CHS", "Chinese")))
        val (activity, fragment) = openFromMain()
        val binding = fragment.binding!!
        val records = activity.getExternalFilesDir("asr_record")!!
        speak("/speech/hello_world_then_yes.wav")
        binding.layoutC.performClick()
        runUntil { fragment.adapter.entries.isNotEmpty() }
        binding.waveView.performClick()
        // The next session starts once the first one's recording is kept, while its stream is still ending.
        runUntil { records.list()!!.isNotEmpty() }
        idleFor(500)
        speak("/speech/hello_world_then_yes.wav")
        binding.layoutC.performClick()
        runUntil { fragment.adapter.entries.size == 2 }
        // The first stream ends while the second records, and the second goes on: its recording is not kept yet.
        runUntil { SimRoutes.streams[0].finals.size == 2 }
        // About a second of extra polling gives a premature save of the second recording time to
        // appear.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        assertEquals(1, records.list()!!.size)
        binding.waveView.performClick()
        runUntil { SimRoutes.streams.size == 2 && SimRoutes.streams.all { it.finals.size == 2 } }
        // The second stream heard the whole speech, and only its own sentences reached the screen.
        assertEquals(SimRoutes.streams[0].finals, SimRoutes.streams[1].finals)
        // One row per session: each session's first sentence, and nothing from the other stream.
        assertEquals(listOf("hello world", "hello world"), fragment.adapter.entries.map { it.srcContent })

        // A tap on the second row starts the selection, another selects it; Save keeps it in a file.
        val list = binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // The first tap starts the selection. The list is laid out again before the second tap,
        // which selects the row.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        binding.actionBar.saveView.performClick()
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        val said = ShadowToast.getTextOfLatestToast()
        // The toast reads the success text, ": ", then the saved file's path.
        val saved = app.getString(R.string.ts_save_success) + ": "
        assertTrue(said, said.startsWith(saved))
        val row = fragment.adapter.entries[1]
        // The file holds the source line then the translation, each ending in "\n".
        assertEquals("hello world\n${row.dstContent}\n", File(said.removePrefix(saved)).readText())
    }

    /** Opens the language dialog of one side, searches [name] and taps its row. */
    private fun pick(fragment: SimultaneousTranslationFragment, source: Boolean, name: String) {
        (if (source) fragment.binding!!.langSourceView else fragment.binding!!.langTargetView).performClick()
        idleFor(600)
        // last() takes the most recently opened language dialog.
        val picker = fragment.childFragmentManager.fragments.filterIsInstance<LanguageChoiceDialog>().last()
        picker.binding!!.editText.setText(name)
        idleFor(600)
        LanguageSheetRows.tap(picker.binding!!.historyList, name)
        idleFor(300)
    }

    private fun runUntilStream(): SimRoutes.Stream {
        runUntil { SimRoutes.streams.isNotEmpty() }
        // single() also asserts that exactly one stream was opened.
        return SimRoutes.streams.single()
    }

    @Test
    fun aNonVipUserTappingStartGetsThePurchasePageAndNothingRecords() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (activity, fragment) = openFromMain()
        // The saved languages are shown: nothing saved gives the system language (English here) and English.
        assertEquals("English", fragment.binding!!.langSourceView.text.toString())
        assertEquals("English", fragment.binding!!.langTargetView.text.toString())

        fragment.binding!!.layoutC.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NewMultipleProductActivity::class.java.name, next.component?.className)
        // The purchase page is told which feature sent the user there.
        assertEquals("simultaneous_translator", next.getStringExtra("fromSource"))
        // The screen stays idle (mode 1), so nothing records.
        assertEquals(1, fragment.mode)
    }

    @Test
    fun refusingTheMicrophoneShowsThePermissionDialogWhichLeadsToTheAppSettings() {
        val (activity, fragment) = openFromMain()
        // Without the record permission the screen explains it and asks the system at once.
        val explain = fragment.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        assertTrue(explain.dialog!!.isShowing)
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.RECORD_AUDIO))

        // A refusal leads to the PermissionDialog, whose confirm sends the user to the system
        // settings.
        answerPermissions(activity, granted = false)
        val dialog = ShadowDialog.getLatestDialog() as PermissionDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.ts_record_perm_title),
            dialog.findViewById<TextView>(R.id.tv_title)!!.text.toString())

        // Its confirm opens the app's settings page and closes the screen.
        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()
        idleFor(200)
        val settings = shadowOf(activity.application).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings?.action)
        assertTrue(activity.isFinishing)
    }
}
