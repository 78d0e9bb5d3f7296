/*
 * Drives the main screen under Robolectric, with a stub server started before each test and shut
 * down after it. The test taps the four non-home tabs in order and checks three things for each
 * tap. The fourth icon loses its selection at once, the expected screen is the next recorded start
 * after 200 ms of main-looper time, and the fourth icon is selected again after a further 500 ms.
 */
package com.raltevo.simple

import android.os.Looper
import android.view.View
import com.raltevo.simple.module.camera.preview.CameraTranslationActivity
import com.raltevo.simple.module.document.DocumentTransActivity
import com.raltevo.simple.module.simultaneous.SimultaneousTranslationActivity
import com.raltevo.simple.module.voice.VoiceTranslationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Assigned in startServer before every test and read by stopServer after it.
     */
    private lateinit var server: StubServer

    // The home text screen inside loads its languages from the service.
    @Before
    fun startServer() {
        server = StubServer().start()
    }

    @After
    fun stopServer() {
        server.shutdown()
        // Cleared after every test so no later test in this JVM sees a value left over from this
        // one.
        System.clearProperty("translator.server")
    }

    /**
     * Advances the paused main looper's clock by the given milliseconds and runs everything posted
     * for that window, so the tab delays below pass without real sleeping.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun eachTabOpensItsTranslationScreenAndTheBarReturnsToHome() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val binding = main.binding!!
        assertTrue(binding.fourthIcon.isSelected)

        // The fourth tab is left out because its icon is the one already selected and is checked
        // after each tap.
        val tabs = listOf<Pair<View, Class<*>>>(
            binding.firstTab to CameraTranslationActivity::class.java,
            binding.secondTab to DocumentTransActivity::class.java,
            binding.thirdTab to SimultaneousTranslationActivity::class.java,
            binding.fifthTab to VoiceTranslationActivity::class.java,
        )
        for ((tab, screen) in tabs) {
            tab.performClick()
            assertFalse(binding.fourthIcon.isSelected)
            idleFor(200)
            // nextStartedActivity removes the oldest recorded start, so each pass consumes the
            // start its own tab produced; a missing start gives null and fails the comparison.
            assertEquals(screen.name, shadowOf(main).nextStartedActivity?.component?.className)
            // Half a second after the screen opened, the bar shows the home tab again.
            idleFor(500)
            assertTrue(binding.fourthIcon.isSelected)
        }
    }
}
