package com.raltevo.simple.module.text

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.raltevo.simple.AudioPlayer
import com.raltevo.simple.FileUtils
import com.raltevo.simple.FreeQuotaManager
import com.raltevo.simple.LanguageRepository
import com.raltevo.simple.LanguageSelectDialog2
import com.raltevo.simple.LanguageSheetRows
import com.raltevo.simple.LoadingDialog
import com.raltevo.simple.MainActivity
import com.raltevo.simple.SettingsStore
import com.raltevo.simple.TextTranslatorLanguageSp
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import stubs.server.StubServer
import stubs.server.TextRoutes
import java.security.MessageDigest
import java.time.Duration

/** The home screen's text translation, from MainActivity, against the stub translator service. */
@RunWith(RobolectricTestRunner::class)
class HomeTextTranslationTest {
    private lateinit var server: StubServer
    private lateinit var main: MainActivity
    private lateinit var fragment: HomeTextTranslationFragment

    @Before
    fun startServer() {
        // Activities get display contexts as on a device (the language sheet sizes itself by the screen).
        System.setProperty("robolectric.createActivityContexts", "true")
        server = StubServer().start()
        // The device's active network has internet access (the translate button checks it).
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Without this capability the translate button would not send the request.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // Each test has a fresh app, but these singletons keep what the last one loaded.
        TextTranslatorLanguageSp.getInstance().prefs = null
        SettingsStore.getInstance().prefs = null
        // -1 is the same value the quota test sets after rewriting the stored count, so the count
        // is not carried over from the last test.
        FreeQuotaManager.getInstance().freeUsedCount = -1
        FreeQuotaManager.getInstance().recentSourceHistory.clear()
        FreeQuotaManager.getInstance().recentTargetHistory.clear()
        // The language list is cleared so each test loads its own.
        LanguageRepository.instance.languages.clear()
    }

    @After
    fun stopServer() {
        AudioPlayer.getInstance().stop()
        server.shutdown()
        System.clearProperty("translator.server")
        System.clearProperty("robolectric.createActivityContexts")
    }

    /** Runs the main looper until [done] holds, while requests and language identification run on their threads. */
    private fun runUntil(done: () -> Boolean) {
        // 400 rounds of 25 ms is about 10 s of real time. Unlike the splash test's helper, a
        // timeout fails here and shows the latest toast, which usually says why.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out; last toast: ${ShadowToast.getTextOfLatestToast()}")
    }

    private val binding get() = fragment.binding!!

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** Opens the main screen and waits until the home text screen shows the language pair it loaded. */
    private fun openHome() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // single() fails if the main screen holds none or more than one home text fragment.
        fragment = main.supportFragmentManager.fragments.filterIsInstance<HomeTextTranslationFragment>().single()
        // The target label reads "English" only once the pair has loaded.
        runUntil { binding.targetResult.text.toString() == "English" }
    }

    /** Types [text] and picks auto-detect in the source language picker; waits for the detected language. */
    private fun typeAndDetect(text: String, detected: String) {
        binding.inputText.setText(text)
        binding.sourceResult.performClick()
        // The picker is added to the child fragment manager asynchronously, so the test waits for
        // its tag before casting.
        runUntil { fragment.childFragmentManager.findFragmentByTag("LanguageSelectedDialog") != null }
        val picker = fragment.childFragmentManager.findFragmentByTag("LanguageSelectedDialog") as LanguageSelectDialog2
        picker.binding!!.sourceText.performClick()
        runUntil { binding.sourceResult.text.toString() == detected }
    }

    private fun translate() = binding.titleText.performClick()

    @Test
    fun typedTextIsTranslatedAndShown() {
        openHome()
        typeAndDetect("bonjour monde", "French")
        translate()
        runUntil { binding.resultFooter.text.toString() == "hello world" }
        assertEquals("bonjour monde", binding.resultText.text.toString())
        assertEquals("French", binding.resultTitle.text.toString())
        assertEquals("English", binding.resultSubtitle.text.toString())
        assertEquals(1, FreeQuotaManager.getInstance().freeUsedCount)

        // The result's speak button reads the translation aloud: a WAV of it is made and played.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(2000, 0) }
        binding.speakingAnim.performClick()
        runUntil { AudioPlayer.getInstance().playerState.player != null }
        // The WAV file is named by the lowercase hex MD5 of the text: two hex digits per byte, 32
        // characters in all.
        val md5 = MessageDigest.getInstance("MD5").digest("hello world".toByteArray()).joinToString("") { "%02x".format(it) }
        val wav = FileUtils.getTtsFile(main, md5)
        // "RIFF" is the first four bytes of a WAV file.
        assertEquals("RIFF", String(wav.readBytes(), 0, 4))
        assertEquals(DataSource.toDataSource(wav.path), shadowOf(AudioPlayer.getInstance().playerState.player).dataSource)
    }

    /** A system language the list lacks (Dutch) gets English as the target, and translating into it works. */
    @Test
    @Config(qualifiers = "nl")
    fun aSystemLanguageOutsideTheListTranslatesIntoEnglish() {
        openHome()
        typeAndDetect("bonjour monde", "French")
        translate()
        runUntil { binding.resultFooter.text.toString() == "hello world" }
    }

    /** The input is cut at 2000 characters with a notice; after the three free translations the purchase page opens instead. */
    @Test
    fun inputIsCutAt2000AndUsedUpFreeTranslationsOpenThePurchasePage() {
        openHome()
        binding.inputText.setText("a".repeat(2500))
        // Idling lets the text change handler cut the input and show the notice.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2000, binding.inputText.text!!.length)
        assertTrue(ShadowDialog.getLatestDialog() is LoadingDialog)

        // commit() writes synchronously, so three used translations are stored before the count is
        // read again.
        TextTranslatorLanguageSp.getInstance().getPreferences().edit().putInt("free_used_count", 3).commit()
        FreeQuotaManager.getInstance().freeUsedCount = -1
        typeAndDetect("hello", "English")
        translate()
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every started activity. The home screen's start offer may be among them, so the
        // test looks for the purchase page anywhere in the list.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        assertTrue(opened.any {
            it.component?.className == NewMultipleProductActivity::class.java.name &&
                it.getStringExtra("fromSource") == "text_translator"
        })
        // No translation was made, so the result stays empty.
        assertEquals("", binding.resultFooter.text.toString())
    }

    /** Swap exchanges the pair; a failed request leaves the result empty and says so in a toast; the Chinese result is read aloud. */
    @Test
    fun swapExchangesThePairAndAServerErrorIsAToast() {
        openHome()
        typeAndDetect("你好世界", "Chinese")
        binding.swapButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("English", binding.sourceResult.text.toString())
        assertEquals("Chinese", binding.targetResult.text.toString())
        // The stored source language is a string that holds the code in quotes, here "en".
        assertTrue(TextTranslatorLanguageSp.getInstance().getPreferences().getString("text_source_language", "")!!.contains("\"en\""))

        // Only the next request fails; the one after succeeds.
        TextRoutes.failNext = 1
        binding.inputText.setText("hello world")
        translate()
        runUntil { ShadowToast.getTextOfLatestToast() == string(R.string.ts_translator_failed) }
        assertEquals("", binding.resultFooter.text.toString())

        // Past the button's half-second click throttle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        translate()
        // After the swap the pair is English to Chinese, so the stub answers "你好世界".
        runUntil { binding.resultFooter.text.toString() == "你好世界" }

        // The Chinese result is read aloud too (the translator names Chinese "zh").
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(2000, 0) }
        binding.speakingAnim.performClick()
        runUntil { AudioPlayer.getInstance().playerState.player != null }
    }

    /** Taps the source language (past the click throttle) and waits for its sheet's rows. */
    private fun openSourceSheet(): LanguageSelectDialog2 {
        // Moves the clock past the throttle left by any earlier tap on the same button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        binding.sourceResult.performClick()
        var sheet: LanguageSelectDialog2? = null
        runUntil {
            sheet = fragment.childFragmentManager.fragments.filterIsInstance<LanguageSelectDialog2>().singleOrNull()
            // Waits for the rows, not only the sheet, since they are filled after it appears.
            sheet?.let { LanguageSheetRows.names(it.binding!!.historyList).isNotEmpty() } == true
        }
        return sheet!!
    }

    /** The source sheet's rows: a part of a name finds one, a tap picks it, and it heads the recent list next time. */
    @Test
    fun aTappedRowOfTheSourceSheetIsPickedAndHeadsItsRecentList() {
        openHome()
        var sheet = openSourceSheet()
        val detect = string(R.string.ts_main_text_check_language)
        assertEquals(detect, sheet.binding!!.sourceText.text.toString())
        val list = sheet.binding!!.historyList
        // Auto-detect comes first, then English and Chinese.
        assertEquals(listOf(detect, "English", "Chinese"), LanguageSheetRows.names(list).take(3))
        sheet.binding!!.editText.setText("tal")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // "tal" matches inside a name, not only at its start, so Italian is the only row left.
        assertEquals(listOf("Italian"), LanguageSheetRows.names(list))
        LanguageSheetRows.tap(list, "Italian")
        runUntil { binding.sourceResult.text.toString() == "Italian" }

        sheet = openSourceSheet()
        assertEquals(listOf("Italian"), LanguageSheetRows.names(sheet.recentListContainer!!))
        // Closed without a pick, the sheet opens again on the next tap.
        sheet.binding!!.speakButton.performClick()
        openSourceSheet()
    }
}
