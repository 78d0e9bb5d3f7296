package com.raltevo.simple.login

import android.app.Activity
import android.net.Uri
import android.os.Looper
import com.alipay.sdk.app.H5OpenAuthActivity
import com.alipay.sdk.app.OpenAuthTask
import com.raltevo.simple.AlipayAuthHandler
import com.raltevo.simple.DownloadListener
import com.raltevo.simple.HeaderInterceptor
import com.raltevo.simple.InitConfig
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.alipayAuthFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import stubs.server.StartRoutes
import stubs.server.StubServer
import java.time.Duration

/**
 * The Alipay sign-in the login screen runs: the auth parameters from the server, the Alipay SDK's
 * authorization (no wallet app here: its web sign-in), and the result handling down to the account
 * binding.
 */
@RunWith(RobolectricTestRunner::class)
class AlipayLoginTest {
    private lateinit var server: StubServer

    /** What the flow reported: "ok", or the code and message of a failure. */
    private class Result : DownloadListener {
        var outcome: String? = null
        override fun onSuccess() { outcome = "ok" }
        override fun onError(code: Int, message: String) { outcome = "$code $message" }
    }

    @Before
    fun startServer() {
        server = StubServer().start()
        UserPrefs.getInstance().prefs = null
    }

    @After
    fun stopServer() {
        server.shutdown()
        System.clearProperty("translator.server")
    }

    /**
     * Up to 400 passes 25 ms apart, about 10 s; each pass idles the main looper, where the flow
     * reports. On timeout it just returns and the next assertion fails.
     */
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

    /**
     * Feeds a result map shaped as the Alipay SDK returns it straight to the handler, with no SDK
     * call; in these tests memo carries the account id.
     */
    private fun handle(status: String, result: String, memo: String): String? {
        val out = Result()
        val auth = InitConfig(mapOf("resultStatus" to status, "result" to result, "memo" to memo), true)
        // Dispatchers.Main runs on the main looper, so runUntil's idling is what drives the
        // handler.
        CoroutineScope(Dispatchers.Main).launch { AlipayAuthHandler(auth, out).handle() }
        runUntil { out.outcome != null }
        return out.outcome
    }

    @Test
    fun withoutTheWalletAppTheWebSignInOpensAndATapWithin3sIsRefused() {
        // The Alipay SDK refuses a sign-in within 3 s of its last one (OpenAuthTask.f, which outlives
        // a test): the clock moves past that, as on a phone that has been on a while.
        ShadowSystemClock.advanceBy(Duration.ofMillis(OpenAuthTask.f + 3_001))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val first = Result()
        // The flow calls the server, so it starts off the main thread.
        CoroutineScope(Dispatchers.IO).launch { alipayAuthFlow(activity, first) }
        runUntil { shadowOf(activity).peekNextStartedActivity() != null }

        // Alipay's web sign-in opens on the server's auth parameters; nothing is reported yet.
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(H5OpenAuthActivity::class.java.name, page.component?.className)
        // The sign-in link is nested twice: the page's url extra has a scheme parameter, itself a
        // URI whose url parameter is the link.
        val scheme = Uri.parse(Uri.parse(page.getStringExtra("url")).getQueryParameter("scheme"))
        val signIn = scheme.getQueryParameter("url")!!
        // The app_id comes from the stub server's auth parameters; the link itself is the failure
        // message.
        assertTrue(signIn, signIn.startsWith("https://authweb.alipay.com/auth?apiname=com.alipay.account.auth&app_id=2021000000000000"))
        assertNull(first.outcome)

        // A second tap within 3 s: the SDK refuses it (5000) and no account is bound.
        val second = Result()
        CoroutineScope(Dispatchers.IO).launch { alipayAuthFlow(activity, second) }
        runUntil { second.outcome != null }
        assertEquals("5000 " + string("pay_sdk_alipay_auth_fail"), second.outcome)
        val device = HeaderInterceptor.deviceId()
        // No user record and a user without an account both read as unbound.
        assertEquals("", StartRoutes.store.users[device]?.thirdPartyId.orEmpty())
    }

    @Test
    fun anAuthorizedAccountIsBoundUnlessAnotherDeviceHoldsIt() {
        // Another device has bound account "acc-2" already.
        StartRoutes.store.users["other-device"] = StartRoutes.UserRecord("u-other", "other-device", thirdPartyId = "acc-2")

        assertEquals("ok", handle("9000", "result_code=200&auth_code=c1", "acc-1"))
        assertEquals("acc-1", StartRoutes.store.users[HeaderInterceptor.deviceId()]?.thirdPartyId)

        // acc-2 belongs to another device: code 300, and that device keeps the account.
        assertEquals("300 " + string("pay_sdk_login_conflict"), handle("9000", "result_code=200&auth_code=c2", "acc-2"))
        assertEquals("acc-2", StartRoutes.store.users["other-device"]?.thirdPartyId)
    }

    @Test
    fun cancelledOrRefusedAuthorizationsNeverReachTheServer() {
        assertEquals("-2 " + string("pay_sdk_alipay_auth_cancel"), handle("6001", "", ""))
        // Authorized, but the result code is not 200, or no account came back.
        assertEquals("202 " + string("pay_sdk_alipay_auth_fail"), handle("9000", "result_code=202", "acc-3"))
        // A failure reports the result_code, here 200, not the SDK's 9000.
        assertEquals("200 " + string("pay_sdk_alipay_auth_fail"), handle("9000", "result_code=200", ""))
        // None of these results created a user for this device.
        assertNull(StartRoutes.store.users[HeaderInterceptor.deviceId()])
    }
}
