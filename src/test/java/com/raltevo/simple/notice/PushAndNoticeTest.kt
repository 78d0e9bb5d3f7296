package com.raltevo.simple.notice

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.raltevo.simple.AppConfigSp
import com.raltevo.simple.AppPreferences
import com.raltevo.simple.AppViewModel
import com.raltevo.simple.HeaderInterceptor
import com.raltevo.simple.MarkNoticeReadSuspend
import com.raltevo.simple.MyApplication
import com.raltevo.simple.NoticeViewModel
import com.raltevo.simple.ShowEvent
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.launch
import com.umeng.message.PushAgent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.NoticeRoutes
import stubs.server.StubServer

/**
 * Push registration from the app's start after consent, and the notice list and read state the
 * notice center and the detail page rest on, against the stub notice server.
 */
@RunWith(RobolectricTestRunner::class)
class PushAndNoticeTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer().start()
        AppConfigSp.getInstance().prefs = null
        UserPrefs.getInstance().prefs = null
        // Online by default; tests that go offline switch it themselves.
        setOnline(true)
    }

    /** Gives the device's active network internet access, or takes it away. */
    private fun setOnline(online: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        // Capabilities without INTERNET make the active network count as offline.
        if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @After
    fun stopServer() {
        server.shutdown()
        System.clearProperty("translator.server")
    }

    private fun runUntil(done: () -> Boolean) {
        // At most 200 rounds of 25 ms, about 5 s, then it returns without failing.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    /**
     * The stub server keys bindings and read marks by this id.
     */
    private fun device() = HeaderInterceptor.deviceId()

    @Test
    fun afterConsentThePushTokenTheSdkHandsOverIsBoundToThisDevice() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        // Consent is given, so push registration starts.
        app.initAfterPrivacy()
        shadowOf(Looper.getMainLooper()).idle()

        // The push SDK hands the token to the callback the app registered.
        val callback = PushAgent.getInstance(app).registerCallback
        callback.onSuccess("token-7f3a")
        // Binding happens off the main thread, hence the wait.
        runUntil { NoticeRoutes.store.bindings[device()] != null }

        val binding = NoticeRoutes.store.bindings[device()]!!
        assertEquals("token-7f3a", binding.deviceToken)
        assertEquals("android", binding.os)
        // The pay config is not the debug environment.
        assertEquals("0", binding.debug)
        assertEquals("token-7f3a", AppPreferences.pushDeviceToken)
    }

    @Test
    fun theListLoadsPageByPageAndAnOpenedNoticeIsMarkedRead() {
        val store = NoticeRoutes.store
        // There are 12 notices, listed newest first. Page 1 holds ten (12 down to 3) and page 2
        // the last two.
        for (i in 1..12) store.publish("Notice $i", "Body of notice $i")
        val vm = NoticeViewModel()

        vm.loadNotices(1)
        runUntil { vm.uiState.value != null }
        var shown = vm.uiState.value as ShowEvent.ShowMsgList
        assertEquals((12 downTo 3).map { "Notice $it" }, shown.notices.map { it.title })
        assertFalse(shown.isNoMoreData)

        vm.loadNotices(2)
        // Page 2 is appended to the list: 10 + 2 = 12.
        runUntil { (vm.uiState.value as ShowEvent.ShowMsgList).notices.size == 12 }
        shown = vm.uiState.value as ShowEvent.ShowMsgList
        assertEquals(listOf("Notice 2", "Notice 1"), shown.notices.drop(10).map { it.title })
        // A page of two ends the list.
        assertTrue(shown.isNoMoreData)
        assertTrue(shown.notices.none { it.isRead() })

        // The detail page marks an unread notice read through the notice server.
        val opened = shown.notices[3]
        var marked: Any? = null
        // The call runs in the view model's scope; marked is set when it returns.
        AppViewModel(RuntimeEnvironment.getApplication()).launch { MarkNoticeReadSuspend(opened).invoke().also { marked = it } }
        runUntil { marked != null }
        assertEquals(true, marked)
        assertEquals(setOf(opened.id), store.readBy(device()))

        // Listed again, the notice comes back read.
        val again = NoticeViewModel()
        again.loadNotices(1)
        runUntil { again.uiState.value != null }
        val relisted = (again.uiState.value as ShowEvent.ShowMsgList).notices
        assertEquals(listOf(opened.id), relisted.filter { it.isRead() }.map { it.id })
    }

    @Test
    fun aFailedRegistrationOrNoTokenBindsNothingAndKeepsTheStoredToken() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        AppPreferences.pushDeviceToken = "token-old"
        app.initAfterPrivacy()
        shadowOf(Looper.getMainLooper()).idle()
        val callback = PushAgent.getInstance(app).registerCallback

        // A failure leaves the stored token untouched.
        callback.onFailure("-11", "no network")
        assertEquals("token-old", AppPreferences.pushDeviceToken)
        // Without a token the stored one is cleared, and there is nothing to bind.
        callback.onSuccess(null)
        assertEquals("", AppPreferences.pushDeviceToken)
        // The pause gives any background bind time to reach the server before checking that none
        // did.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(NoticeRoutes.store.bindings.isEmpty())
    }

    @Test
    fun offlineOrOnAFailedPageTheListShowsTheErrorScreenOnlyWhenItHasNothing() {
        val store = NoticeRoutes.store
        for (i in 1..12) store.publish("Notice $i", "Body $i")

        // Offline, the first page is the error screen and nothing is asked of the server.
        setOnline(false)
        val offline = NoticeViewModel()
        offline.loadNotices(1)
        // Offline, the error state is set at once, with no wait.
        assertTrue(offline.uiState.value is ShowEvent.ShowErrorEvent)
        // A request count of 0 proves nothing was sent to the server.
        assertEquals(0, server.server.requestCount)

        // Online, a first page that fails with nothing shown is the error screen too.
        setOnline(true)
        // Stopping the server makes the next request fail with a connection error.
        server.server.shutdown()
        val failing = NoticeViewModel()
        failing.loadNotices(1)
        runUntil { failing.uiState.value != null }
        assertTrue(failing.uiState.value is ShowEvent.ShowErrorEvent)
    }

    @Test
    fun withAListShownAFailedOrOfflinePageKeepsItAndAnEmptyServerShowsTheEmptyScreen() {
        val empty = NoticeViewModel()
        empty.loadNotices(1)
        runUntil { empty.uiState.value != null }
        // An empty server gives the empty screen, not the error screen.
        assertEquals(ShowEvent.ShowEmptyEvent(emptyList()), empty.uiState.value)

        for (i in 1..12) NoticeRoutes.store.publish("Notice $i", "Body $i")
        val vm = NoticeViewModel()
        vm.loadNotices(1)
        runUntil { vm.uiState.value != null }
        // Offline, the next page keeps the ten shown and loading more stops without marking the end.
        setOnline(false)
        // Offline, page 2 returns at once and leaves the list that was shown.
        vm.loadNotices(2)
        var shown = vm.uiState.value as ShowEvent.ShowMsgList
        assertEquals(10, shown.notices.size)
        assertFalse(shown.isNoMoreData)

        // The first page failing again keeps the list as well.
        setOnline(true)
        server.server.shutdown()
        vm.loadNotices(1)
        // The identity check waits for a new state object, even when its contents match the old
        // one.
        runUntil { (vm.uiState.value as ShowEvent.ShowMsgList) !== shown }
        shown = vm.uiState.value as ShowEvent.ShowMsgList
        assertEquals(10, shown.notices.size)
        assertFalse(shown.isNoMoreData)
    }
}
