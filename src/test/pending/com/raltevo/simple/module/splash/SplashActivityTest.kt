package com.raltevo.simple.module.splash

import android.content.Intent
import android.os.Looper
import android.view.View
import com.raltevo.simple.AppConfigSp
import com.raltevo.simple.MainActivity
import com.raltevo.simple.PrivacyDialog
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.module.document.DocumentTransActivity
import com.raltevo.simple.module.simultaneous.SimultaneousTranslationActivity
import com.universal.translator.R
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StartRoutes
import stubs.server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer().start()
    }

    @After
    fun stopServer() {
        server.shutdown()
        System.clearProperty("translator.server")
    }

    /** Runs the main looper until [done] holds, while the app's requests run on their threads. */
    private fun runUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    private fun privacyDialog() = ShadowDialog.getLatestDialog() as PrivacyDialog

    @Test
    fun agreeingRegistersTheDeviceAndOpensTheMainScreenWhoseTabsOpenTheirScreens() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        privacyDialog().findViewById<View>(R.id.agree)!!.performClick()
        var next: Intent? = null
        runUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }

        // Reached through the server, not through the 5 s fallback (the clock has not moved).
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertTrue(AppConfigSp.getInstance().sharedPreferences.getBoolean("k_uapy", false))
        val openId = UserPrefs.getInstance().deviceOpenId
        assertTrue(openId in StartRoutes.store.openIds)
        assertEquals(1, StartRoutes.store.users.size)
        assertEquals(false, UserPrefs.getInstance().userInfo?.isVip)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val binding = main.binding!!
        assertTrue(binding.fourthIcon.isSelected)
        binding.thirdTab.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(SimultaneousTranslationActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        binding.secondTab.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(DocumentTransActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // Half a second after a screen opened, the tab bar is back on the home tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(binding.fourthIcon.isSelected)
        assertFalse(binding.secondIcon.isSelected)
    }

    @Test
    fun refusingLeavesTheAppWithoutConsentOrRequests() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        privacyDialog().findViewById<View>(R.id.reject)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(AppConfigSp.getInstance().sharedPreferences.getBoolean("k_uapy", false))
        assertEquals(0, server.server.requestCount)
    }
}
