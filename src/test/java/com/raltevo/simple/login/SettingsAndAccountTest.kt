/*
 * Exercises the settings screen and the screens it starts under Robolectric, against a stub server
 * started before each test. Setup drops the prefs held by four singletons and gives the active
 * network internet capability. Each screen is built from the intent the previous screen recorded,
 * so the test follows the same chains a user would: settings to notice center, about, agreement
 * page and experience plan, and settings to logout and to sign-in. Fixed delays use idleFor, while
 * work finished on other threads is awaited with runUntil.
 */
package com.raltevo.simple.login

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import com.alipay.sdk.app.H5OpenAuthActivity
import com.alipay.sdk.app.OpenAuthTask
import com.raltevo.simple.AppConfigSp
import com.raltevo.simple.AppPreferences
import com.raltevo.simple.HeaderInterceptor
import com.raltevo.simple.SettingsManager
import com.raltevo.simple.TimeSync
import com.raltevo.simple.UserAuthApi
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.bean.UserInfo
import com.raltevo.simple.module.notice.NoticeCenterActivity
import com.raltevo.simple.module.setting.AboutUsActivity
import com.raltevo.simple.module.setting.ExperiencePlanActivity
import com.raltevo.simple.module.setting.LogoutActivity
import com.raltevo.simple.module.setting.SettingActivity
import com.raltevo.simple.module.setting.WebClientActivity
import com.raltevo.simple.widget.BubbleSeekBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import stubs.server.NoticeRoutes
import stubs.server.StartRoutes
import stubs.server.StubServer
import java.time.Duration

/**
 * The settings screen and what it opens: the toggles and the speech speed, the notice center,
 * about with its agreement link and the experience plan, the account deletion, and the sign-in
 * screen (no wallet app: Alipay's web sign-in).
 */
@RunWith(RobolectricTestRunner::class)
class SettingsAndAccountTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer().start()
        // Nulling the prefs field of each holder keeps any of them from carrying the object it
        // held during an earlier test.
        UserPrefs.getInstance().prefs = null
        AppConfigSp.getInstance().prefs = null
        SettingsManager.instance.prefs = null
        TimeSync.instance.prefs = null
        // Robolectric's shadows give the active network NET_CAPABILITY_INTERNET, so code asking
        // ConnectivityManager about the connection sees one.
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @After
    fun stopServer() {
        server.shutdown()
        System.clearProperty("translator.server")
    }

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Runs the main looper, checks the condition and sleeps 25 ms, up to 400 rounds (about 10 s of
     * sleeping). It returns quietly on timeout, so the assertion that follows reports the failure.
     */
    private fun runUntil(done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    /** Drags [bar]'s thumb to [value] and lets go, as a finger would. */
    private fun drag(bar: BubbleSeekBar, value: Float) {
        // Maps value onto the track between the paddings, taking 0.5 at the left edge and 2.0 at
        // the right. For example, a width of 1000 with no padding and a value of 1.4 gives 1000 ×
        // 0.9 / 1.5 = 600.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * (value - 0.5f) / 1.5f
        val time = SystemClock.uptimeMillis()
        // The finger goes down at x 0, then moves to and lifts at x, at the bar's vertical middle.
        // All three events share one timestamp.
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to x, MotionEvent.ACTION_UP to x)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at, bar.height / 2f, 0))
        }
    }

    /**
     * getIdentifier returns 0 for an unknown name, and getString then throws
     * Resources.NotFoundException, so a misspelt name fails the test.
     */
    private fun string(name: String): String {
        val res = RuntimeEnvironment.getApplication().resources
        return res.getString(res.getIdentifier(name, "string", "com.universal.translator"))
    }

    @Test
    fun settingsTogglesPersistAndAboutOpensTheAgreementPage() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val binding = settings.binding!!
        // Defaults before any tap: auto play off and recommend on.
        assertFalse(binding.autoPlayToggle.isSelected)
        assertTrue(binding.recommendToggle.isSelected)

        binding.autoPlayToggle.performClick()
        binding.recommendToggle.performClick()
        // Each default passed to the read is the opposite of the expected value, so a key that was
        // never written fails the check.
        assertTrue(SettingsManager.getPreferences().getBoolean("key_is_auto_play", false))
        assertFalse(AppConfigSp.getInstance().getPreferences().getBoolean("key_personalized_recommend", true))

        // A new settings screen shows what was stored.
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get().binding!!
        assertTrue(again.autoPlayToggle.isSelected)
        assertFalse(again.recommendToggle.isSelected)

        // The speed slider let go at about 1.4 moves to its 1.5 mark, and 1.5 is stored.
        drag(binding.speedSeekBar, 1.4f)
        assertEquals(1.5f, SettingsManager.getPreferences().getFloat("key_play_speed", 1.0f))
        // The slider's own reported position is compared with a small tolerance, unlike the stored
        // value.
        assertEquals(1.5f, binding.speedSeekBar.progressFloat, 0.002f)

        // The bell opens the notice center with the server's notices, to the end of the list.
        NoticeRoutes.store.publish("Welcome", "Thanks for installing")
        binding.noticeBell.performClick()
        val noticeIntent = shadowOf(settings).nextStartedActivity
        assertEquals(NoticeCenterActivity::class.java.name, noticeIntent.component?.className)
        val center = Robolectric.buildActivity(NoticeCenterActivity::class.java, noticeIntent).setup().get()
        val rows = center.binding!!.recyclerView
        // After one notice is published, the wait is for two adapter items, and the titled row is
        // read from child 1.
        runUntil { rows.adapter!!.itemCount == 2 }
        // 600 ms of looper time lets posted work finish before the row and the footer are read.
        idleFor(600)
        assertEquals("Welcome", rows.getChildAt(1).findViewById<TextView>(com.universal.translator.R.id.item_msg_tv_title)!!.text.toString())
        val footer = center.binding!!.refreshLayout.refreshFooter!!.view as android.view.ViewGroup
        // The footer's title matching srl_footer_nothing is how the test tells that the list
        // reached its end.
        assertEquals(string("srl_footer_nothing"), footer.findViewById<TextView>(com.universal.translator.R.id.srl_classics_title)!!.text.toString())

        // About, then its user agreement link: the page the stub server serves.
        binding.aboutItem.performClick()
        // The notice center's start was already consumed above, so this start is the about
        // screen's.
        val aboutIntent = shadowOf(settings).nextStartedActivity
        assertEquals(AboutUsActivity::class.java.name, aboutIntent.component?.className)
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, aboutIntent).setup().get()
        idleFor(600)
        about.binding!!.agreementView.performClick()
        val pageIntent = shadowOf(about).nextStartedActivity
        assertEquals(WebClientActivity::class.java.name, pageIntent.component?.className)
        val page = Robolectric.buildActivity(WebClientActivity::class.java, pageIntent).setup().get()
        // Robolectric's WebView only records the URL it was asked to load, so the page itself is
        // fetched below.
        assertEquals(server.baseUrl + "/agreement/user.html", shadowOf(page.mWebView).lastLoadedUrl)
        // Fetches the same URL synchronously on the test thread through UserAuthApi's OkHttp
        // client to check what the stub server returns there.
        val html = UserAuthApi.getHttpClient().newCall(
            okhttp3.Request.Builder().url(shadowOf(page.mWebView).lastLoadedUrl).build()
        ).execute().body!!.string()
        assertTrue(html, html.contains("<title>User Agreement</title>"))

        // The experience plan switch is stored and shown again.
        idleFor(600)
        about.binding!!.aboutItemView.performClick()
        val planIntent = shadowOf(about).nextStartedActivity
        assertEquals(ExperiencePlanActivity::class.java.name, planIntent.component?.className)
        val plan = Robolectric.buildActivity(ExperiencePlanActivity::class.java, planIntent).setup().get()
        assertFalse(plan.binding!!.toggleView.isSelected)
        plan.binding!!.toggleView.performClick()
        assertTrue(SettingsManager.getPreferences().getBoolean("key_experience_plan", false))
        // Built without an intent, so the switch's state can only come from what was stored.
        val plan2 = Robolectric.buildActivity(ExperiencePlanActivity::class.java).setup().get()
        assertTrue(plan2.binding!!.toggleView.isSelected)
    }

    @Test
    fun deletingTheAccountClearsTheUserHereAndOnTheServer() {
        // The device is signed up and its user stored, as the app's start leaves them.
        assertTrue(UserAuthApi.login())
        UserPrefs.getInstance().userInfo = UserInfo().apply { id = "u1"; nickname = "Ann" }
        // commit writes synchronously, so the token is stored before the logout screen starts.
        AppPreferences.editor.putString("token", "t-1").commit()
        val device = HeaderInterceptor.deviceId()
        // The stub server keys users by this device id, which is how removal is checked later.
        assertNotNull(StartRoutes.store.users[device])

        val logout = Robolectric.buildActivity(LogoutActivity::class.java).setup().get()
        val binding = logout.binding!!
        // The button is enabled only once the terms are accepted.
        assertFalse(binding.actionView.isEnabled)
        // Accepting the terms is what enables the action button.
        binding.confirmView.performClick()
        assertTrue(binding.actionView.isEnabled)
        binding.logoutView.performClick()
        runUntil { logout.isFinishing }

        // Repeated because runUntil does not fail on timeout.
        assertTrue(logout.isFinishing)
        // Deletion is checked on both sides: the server's record, the stored user info, the token
        // key and the success toast.
        assertNull(StartRoutes.store.users[device])
        assertNull(UserPrefs.getInstance().userInfo)
        assertFalse(AppPreferences.preferences.contains("token"))
        assertEquals(string("ts_logout_account_suc"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun signingInWithoutTheWalletAppOpensAlipaysWebSignIn() {
        // The Alipay SDK refuses a sign-in within 3 s of its last one (OpenAuthTask.f, which outlives
        // a test): the clock moves past that, as on a phone that has been on a while.
        ShadowSystemClock.advanceBy(Duration.ofMillis(OpenAuthTask.f + 3_001))
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding!!.accountItem.performClick()
        val loginIntent = shadowOf(settings).nextStartedActivity
        // The sign-in screen is WxLoginActivity, and the test drives its flWeChat view.
        assertEquals(WxLoginActivity::class.java.name, loginIntent.component?.className)

        val login = Robolectric.buildActivity(WxLoginActivity::class.java, loginIntent).setup().get()
        login.binding!!.flWeChat.performClick()
        // peekNextStartedActivity leaves the start recorded, so the next line can still take it.
        runUntil { shadowOf(login).peekNextStartedActivity() != null }

        assertEquals(H5OpenAuthActivity::class.java.name, shadowOf(login).nextStartedActivity?.component?.className)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        // orEmpty covers both a missing user and a null id, so either counts as no account bound.
        assertEquals("", StartRoutes.store.users[HeaderInterceptor.deviceId()]?.thirdPartyId.orEmpty())
    }

    @Test
    fun aVipConfirmsTheBindingBeforeTheSignInScreenOpens() {
        UserPrefs.getInstance().putBoolean("key_vip_state", true)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding!!.accountItem.performClick()
        // No screen has started yet: for a VIP, a dialog comes first.
        assertNull(shadowOf(settings).nextStartedActivity)

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Confirming closes the dialog and only then starts the sign-in screen.
        dialog.findViewById<android.view.View>(com.universal.translator.R.id.btn_confirm)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(WxLoginActivity::class.java.name, shadowOf(settings).nextStartedActivity?.component?.className)
    }
}
