package com.raltevo.simple.login

import android.app.Activity
import android.os.Looper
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
import stubs.server.StartRoutes
import stubs.server.StubServer

/**
 * The Alipay sign-in the login screen runs: the auth parameters from the server, the Alipay SDK's
 * authorization (no wallet app here), and the result handling down to the account binding.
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

    private fun handle(status: String, result: String, memo: String): String? {
        val out = Result()
        val auth = InitConfig(mapOf("resultStatus" to status, "result" to result, "memo" to memo), true)
        CoroutineScope(Dispatchers.Main).launch { AlipayAuthHandler(auth, out).handle() }
        runUntil { out.outcome != null }
        return out.outcome
    }

    @Test
    fun withoutTheWalletAppTheAuthorizationFailsAndNoAccountIsBound() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val out = Result()
        CoroutineScope(Dispatchers.IO).launch { alipayAuthFlow(activity, out) }
        runUntil { out.outcome != null }

        val outcome = out.outcome
        assertTrue(outcome, outcome!!.endsWith(string("pay_sdk_alipay_auth_fail")))
        val device = HeaderInterceptor.deviceId()
        assertEquals("", StartRoutes.store.users[device]?.thirdPartyId.orEmpty())
    }

    @Test
    fun anAuthorizedAccountIsBoundUnlessAnotherDeviceHoldsIt() {
        // Another device has bound account "acc-2" already.
        StartRoutes.store.users["other-device"] = StartRoutes.UserRecord("u-other", "other-device", thirdPartyId = "acc-2")

        assertEquals("ok", handle("9000", "result_code=200&auth_code=c1", "acc-1"))
        assertEquals("acc-1", StartRoutes.store.users[HeaderInterceptor.deviceId()]?.thirdPartyId)

        assertEquals("300 " + string("pay_sdk_login_conflict"), handle("9000", "result_code=200&auth_code=c2", "acc-2"))
        assertEquals("acc-2", StartRoutes.store.users["other-device"]?.thirdPartyId)
    }

    @Test
    fun cancelledOrRefusedAuthorizationsNeverReachTheServer() {
        assertEquals("-2 " + string("pay_sdk_alipay_auth_cancel"), handle("6001", "", ""))
        // Authorized, but the result code is not 200, or no account came back.
        assertEquals("202 " + string("pay_sdk_alipay_auth_fail"), handle("9000", "result_code=202", "acc-3"))
        assertEquals("200 " + string("pay_sdk_alipay_auth_fail"), handle("9000", "result_code=200", ""))
        assertNull(StartRoutes.store.users[HeaderInterceptor.deviceId()])
    }
}
