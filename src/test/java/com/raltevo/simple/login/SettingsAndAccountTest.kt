package com.raltevo.simple.login

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.raltevo.simple.AppConfigSp
import com.raltevo.simple.AppPreferences
import com.raltevo.simple.HeaderInterceptor
import com.raltevo.simple.SettingsManager
import com.raltevo.simple.TimeSync
import com.raltevo.simple.UserAuthApi
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.bean.UserInfo
import com.raltevo.simple.module.setting.AboutUsActivity
import com.raltevo.simple.module.setting.ExperiencePlanActivity
import com.raltevo.simple.module.setting.LogoutActivity
import com.raltevo.simple.module.setting.SettingActivity
import com.raltevo.simple.module.setting.WebClientActivity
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
import org.robolectric.shadows.ShadowToast
import stubs.server.StartRoutes
import stubs.server.StubServer
import java.time.Duration

/**
 * The settings screen and what it opens: the toggles, about with its agreement link and the
 * experience plan, the account deletion, and the sign-in screen (no wallet app: not signed in).
 */
@RunWith(RobolectricTestRunner::class)
class SettingsAndAccountTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer().start()
        UserPrefs.getInstance().prefs = null
        AppConfigSp.getInstance().prefs = null
        SettingsManager.instance.prefs = null
        TimeSync.instance.prefs = null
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

    private fun runUntil(done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    private fun string(name: String): String {
        val res = RuntimeEnvironment.getApplication().resources
        return res.getString(res.getIdentifier(name, "string", "com.universal.translator"))
    }

    @Test
    fun settingsTogglesPersistAndAboutOpensTheAgreementPage() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val binding = settings.binding!!
        assertFalse(binding.autoPlayToggle.isSelected)
        assertTrue(binding.recommendToggle.isSelected)

        binding.autoPlayToggle.performClick()
        binding.recommendToggle.performClick()
        assertTrue(SettingsManager.getPreferences().getBoolean("key_is_auto_play", false))
        assertFalse(AppConfigSp.getInstance().getPreferences().getBoolean("key_personalized_recommend", true))

        // A new settings screen shows what was stored.
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get().binding!!
        assertTrue(again.autoPlayToggle.isSelected)
        assertFalse(again.recommendToggle.isSelected)

        // About, then its user agreement link: the page the stub server serves.
        binding.aboutItem.performClick()
        val aboutIntent = shadowOf(settings).nextStartedActivity
        assertEquals(AboutUsActivity::class.java.name, aboutIntent.component?.className)
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, aboutIntent).setup().get()
        idleFor(600)
        about.binding!!.agreementView.performClick()
        val pageIntent = shadowOf(about).nextStartedActivity
        assertEquals(WebClientActivity::class.java.name, pageIntent.component?.className)
        val page = Robolectric.buildActivity(WebClientActivity::class.java, pageIntent).setup().get()
        assertEquals(server.baseUrl + "/agreement/user.html", shadowOf(page.mWebView).lastLoadedUrl)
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
        val plan2 = Robolectric.buildActivity(ExperiencePlanActivity::class.java).setup().get()
        assertTrue(plan2.binding!!.toggleView.isSelected)
    }

    @Test
    fun deletingTheAccountClearsTheUserHereAndOnTheServer() {
        // The device is signed up and its user stored, as the app's start leaves them.
        assertTrue(UserAuthApi.login())
        UserPrefs.getInstance().userInfo = UserInfo().apply { id = "u1"; nickname = "Ann" }
        AppPreferences.editor.putString("token", "t-1").commit()
        val device = HeaderInterceptor.deviceId()
        assertNotNull(StartRoutes.store.users[device])

        val logout = Robolectric.buildActivity(LogoutActivity::class.java).setup().get()
        val binding = logout.binding!!
        // The button is enabled only once the terms are accepted.
        assertFalse(binding.actionView.isEnabled)
        binding.confirmView.performClick()
        assertTrue(binding.actionView.isEnabled)
        binding.logoutView.performClick()
        runUntil { logout.isFinishing }

        assertTrue(logout.isFinishing)
        assertNull(StartRoutes.store.users[device])
        assertNull(UserPrefs.getInstance().userInfo)
        assertFalse(AppPreferences.preferences.contains("token"))
        assertEquals(string("ts_logout_account_suc"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun signingInWithoutTheWalletAppLeavesTheUserSignedOut() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding!!.accountItem.performClick()
        val loginIntent = shadowOf(settings).nextStartedActivity
        assertEquals(WxLoginActivity::class.java.name, loginIntent.component?.className)

        val login = Robolectric.buildActivity(WxLoginActivity::class.java, loginIntent).setup().get()
        login.binding!!.flWeChat.performClick()
        runUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(string("pay_sdk_alipay_auth_fail"), ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        assertEquals("", StartRoutes.store.users[HeaderInterceptor.deviceId()]?.thirdPartyId.orEmpty())
    }

    @Test
    fun aVipConfirmsTheBindingBeforeTheSignInScreenOpens() {
        UserPrefs.getInstance().putBoolean("key_vip_state", true)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding!!.accountItem.performClick()
        assertNull(shadowOf(settings).nextStartedActivity)

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(com.universal.translator.R.id.btn_confirm)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(WxLoginActivity::class.java.name, shadowOf(settings).nextStartedActivity?.component?.className)
    }
}
