/*
 * Checks the speak button on the full-screen result screen: synthesis into a cached WAV file,
 * playback through Robolectric's shadow media player, and cancellation when the screen pauses.
 * Each test opens the activity with a text and a language code, clicks the animation view, and
 * then polls the main looper while synthesis runs off the main thread. The WAV's cache path comes
 * from FileUtils.getTtsFile, keyed by the MD5 hex of the text, so the test can find the file the
 * app writes. The shared AudioPlayer singleton is stopped after each test so no player carries
 * over into the next.
 */
package com.raltevo.simple.module.landscapescreenshow

import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import com.raltevo.simple.AudioPlayer
import com.raltevo.simple.FileUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.security.MessageDigest
import java.time.Duration

/** Read aloud from the full-screen result: the speak button synthesizes a WAV for the text and plays it. */
@RunWith(RobolectricTestRunner::class)
class ReadAloudTest {

    @Before
    fun playerKnowsEveryFile() {
        // The device's media player: every data source plays for two seconds.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(2000, 0) }
    }

    @After
    fun stopPlayer() = AudioPlayer.getInstance().stop()

    private fun open(text: String, code: String) = Robolectric.buildActivity(
        LandscapeScreenShowActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), LandscapeScreenShowActivity::class.java)
            .putExtra("TranslatorContent", text).putExtra("LanguageCode", code)
    ).setup()

    /**
     * This gives the lowercase hex MD5 of the text's default-charset bytes, two digits per byte,
     * which is the key the tests pass to getTtsFile.
     */
    private fun md5(text: String) =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** Runs the main looper until [done] holds (synthesis runs on a background thread). */
    private fun waitUntil(done: () -> Boolean): Boolean {
        // This waits up to 30 s of wall time. It returns false rather than throwing, so each
        // caller decides whether a timeout fails.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /**
     * This returns the player the singleton holds, or null when nothing is playing.
     */
    private fun player(): MediaPlayer? = AudioPlayer.getInstance().playerState.player

    @Test
    fun speakClickSynthesizesTheTextIntoAWavAndPlaysIt() {
        val text = "Good morning, the train leaves at nine."
        val activity = open(text, "en").get()
        val wav = FileUtils.getTtsFile(activity, md5(text))
        // The file must not exist yet, so any WAV found later was written by this click.
        assertFalse(wav.exists())

        activity.binding!!.animationView.performClick()
        assertTrue("no playback started", waitUntil { player() != null })

        val bytes = wav.readBytes()
        // The bytes "RIFF" at offset 0 and "WAVE" at offset 8 form the WAV header. A size over
        // 8000 bytes rules out a header-only file.
        assertEquals("RIFF", String(bytes, 0, 4))
        assertEquals("WAVE", String(bytes, 8, 4))
        assertTrue("WAV holds no speech", bytes.size > 8000)
        val shadow = shadowOf(player())
        // The player reads the cached WAV path.
        assertEquals(DataSource.toDataSource(wav.path), shadow.dataSource)
        // Idling lets the prepared player reach the STARTED state.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.state)
    }

    @Test
    fun leavingTheScreenCancelsSpeechAndPlayback() {
        // Cancelled while synthesizing: nothing is played once the result is ready.
        val text = "Where is the nearest pharmacy?"
        val controller = open(text, "en")
        val activity = controller.get()
        activity.binding!!.animationView.performClick()
        // The pause comes right after the click, while synthesis is still running.
        controller.pause()
        val wav = FileUtils.getTtsFile(activity, md5(text))
        // The result is not asserted; this only waits for the finished file.
        waitUntil { wav.exists() && wav.length() > 8000 }
        // The extra real time and looper time give a late callback the chance to start a player,
        // which must not happen.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(player())

        // Cancelled while playing (the WAV is cached now): the player is released.
        controller.resume()
        activity.binding!!.animationView.performClick()
        assertTrue(waitUntil { player() != null })
        val playing = player()!!
        // Pausing during playback clears the singleton's player and puts the old player in the END
        // state.
        controller.pause()
        assertNull(player())
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).state)
    }

    @Test
    fun aLanguageWithoutAVoiceSpeaksNothing() {
        val text = "Kia ora"
        val activity = open(text, "mi").get()
        activity.binding!!.animationView.performClick()
        // There is no voice for this code, so after the wait there is no player and no file.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(player())
        assertFalse(FileUtils.getTtsFile(activity, md5(text)).exists())
    }
}
