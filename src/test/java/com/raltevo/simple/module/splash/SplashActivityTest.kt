package com.raltevo.simple.module.splash

import android.content.Intent
import android.os.Looper
import android.view.View
import com.raltevo.simple.AppComponents
import com.raltevo.simple.AppConfigSp
import com.raltevo.simple.MainActivity
import com.raltevo.simple.PrivacyDialog
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.VipManager
import kotlinx.coroutines.runBlocking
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

/**
 * Every test gets a fresh stub server and fresh application, so nothing a test writes is seen by
 * the next one except through the singletons reset below.
 */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer().start()
        // Each test has a fresh app, but these singletons keep the SharedPreferences of the last one.
        AppConfigSp.getInstance().prefs = null
        UserPrefs.getInstance().prefs = null
    }

    @After
    fun stopServer() {
        server.shutdown()
        // Cleared after every test so no later test inherits this server's setting.
        System.clearProperty("translator.server")
    }

    /** Runs the main looper until [done] holds, while the app's requests run on their threads. */
    private fun runUntil(done: () -> Boolean) {
        // 200 rounds of 25 ms is about 5 s of real time. If [done] never holds, this returns
        // without failing, and the assertions after the call report it.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // idle() runs what is queued without moving the looper clock, so the sleep is what
            // lets the request threads make progress.
            Thread.sleep(25)
        }
    }

    /**
     * Throws if the latest dialog is not the privacy dialog.
     */
    private fun privacyDialog() = ShadowDialog.getLatestDialog() as PrivacyDialog

    @Test
    fun agreeingRegistersTheDeviceAndOpensTheMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        privacyDialog().findViewById<View>(R.id.agree)!!.performClick()
        var next: Intent? = null
        // nextStartedActivity consumes the intent, so it is kept in next the moment it appears.
        runUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }

        // Reached through the server, not through the 5 s fallback (the clock has not moved).
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertTrue(AppConfigSp.getInstance().sharedPreferences.getBoolean("k_uapy", false))
        val openId = UserPrefs.getInstance().deviceOpenId
        assertTrue(openId in StartRoutes.store.openIds)
        assertEquals(1, StartRoutes.store.users.size)
        assertEquals(false, UserPrefs.getInstance().userInfo?.isVip)
        // Not a VIP: the splash preloaded the SKUs for the VIP page and tagged the offer's countdown.
        assertTrue(runBlocking { AppComponents.splashCache().read() }.contains("sku_year"))
        assertTrue(VipManager.skuId.startsWith("Year"))

        // The main screen comes up with its tab bar, the home tab selected (MainActivityTest clicks the tabs).
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(main.binding!!.fourthIcon.isSelected)
        // Not a VIP: the home screen opens the purchase page's start offer.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("splash", shadowOf(main).nextStartedActivity?.getStringExtra("fromSource"))

        // The consent is kept: the next start asks nothing and, with the open id known, goes to the main screen.
        val dialogs = ShadowDialog.getShownDialogs().size
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        // Only peeked here, so the intent is still there for the assertion below.
        runUntil { shadowOf(again).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity?.component?.className)
    }

    @Test
    fun withoutTheServerTheMainScreenOpensAfterFiveSeconds() {
        // Shut down before the splash starts, so every request it makes fails.
        server.shutdown()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        privacyDialog().findViewById<View>(R.id.agree)!!.performClick()
        // The open-id request fails at once; the splash waits for its 5 s fallback.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        assertNull(shadowOf(splash).nextStartedActivity)
        // Moving the clock 5 s is what fires the fallback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
        // No open id was ever received, so the stored one stays empty.
        assertEquals("", UserPrefs.getInstance().deviceOpenId)
    }

    @Test
    fun refusingLeavesTheAppWithoutConsentOrRequests() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        privacyDialog().findViewById<View>(R.id.reject)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(AppConfigSp.getInstance().sharedPreferences.getBoolean("k_uapy", false))
        // Nothing reached the stub server at all.
        assertEquals(0, server.server.requestCount)
    }
}
