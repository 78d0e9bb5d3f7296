/*
 * Exercises the notice center list, the message detail page, a tapped push notification and the
 * member-notices link, against a stub server whose notice store the tests fill. Before each test
 * the server starts, two prefs singletons drop their cached prefs, and the shadow connectivity
 * manager reports an internet-capable active network. runUntil returns after 200 rounds without
 * failing, so the assertion after each wait is what fails on a timeout. Read state is checked in
 * the stub store under HeaderInterceptor.deviceId().
 */
package com.raltevo.simple.module.notice

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.simple.AccountBindDialog
import com.raltevo.simple.AppConfigSp
import com.raltevo.simple.ContactDialog
import com.raltevo.simple.HeaderInterceptor
import com.raltevo.simple.MyApplication
import com.raltevo.simple.UserInfoSyncLambda
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.module.notice.detail.MsgDetailActivity
import com.raltevo.simple.module.setting.SettingActivity
import com.raltevo.simple.module.vip.notice.VipNoticesActivity
import com.umeng.message.PushAgent
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import com.universal.translator.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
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
import kotlinx.coroutines.runBlocking
import stubs.server.NoticeRoutes
import stubs.server.StartRoutes
import stubs.server.StubServer
import java.time.Duration

/**
 * The notice center and the detail page on screen, and a tapped push opening its notice
 * (PushHelper.messageCallback, set by MyApplication.initAfterPrivacy).
 */
@RunWith(RobolectricTestRunner::class)
class NoticeCenterActivityTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer().start()
        // This drops prefs cached by the previous test's app.
        AppConfigSp.getInstance().prefs = null
        UserPrefs.getInstance().prefs = null
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The app sees an active network with internet capability.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @After
    fun stopServer() {
        server.shutdown()
        System.clearProperty("translator.server")
    }

    private fun runUntil(done: () -> Boolean) {
        // This waits at most 200 rounds of 50 ms of looper time, 10 s in all.
        repeat(200) {
            // Time moves too, so the refresh layout's animations run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(25)
        }
    }

    /** The titles of the notice rows on screen (the first row is the customer-service header). */
    private fun titles(list: RecyclerView): List<String> = (0 until list.childCount).mapNotNull {
        list.getChildAt(it).findViewById<TextView>(R.id.item_msg_tv_title)?.text?.toString()
    }

    @Test
    fun theCenterListsNoticesPageByPageAndOpeningOneShowsItAndMarksItRead() {
        val store = NoticeRoutes.store
        // Twelve notices are published; the third argument cycles through three values by i % 3.
        for (i in 1..12) store.publish("Notice $i", "Body of notice $i", "2026-12-${10 + i % 3} 08:00")
        val app = RuntimeEnvironment.getApplication()

        // Opened from outside an activity (a tapped push), the center starts in a new task.
        NoticeCenterActivity.start(app)
        val opened = shadowOf(app).nextStartedActivity
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val center = Robolectric.buildActivity(NoticeCenterActivity::class.java, opened).setup().get()
        val binding = center.binding!!
        val list = binding.recyclerView
        // The first page is 10 notices plus the header row, 11 items, although the store holds 12.
        runUntil { list.adapter!!.itemCount == 11 }
        assertEquals(11, list.adapter!!.itemCount)
        assertEquals(View.GONE, binding.emptyView.visibility)
        // The newest notice comes first; titles skips the header.
        assertEquals("Notice 12", titles(list).first())

        // Pulling up loads the second, last page.
        binding.refreshLayout.autoLoadMore()
        runUntil { list.adapter!!.itemCount == 13 }
        // The second page adds the remaining 2 notices, for 12 plus the header.
        assertEquals(13, list.adapter!!.itemCount)

        // Tapping a notice hides its red point and opens its detail.
        val row = list.getChildAt(2)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.item_msg_cv_red_point)!!.visibility)
        row.performClick()
        // The red point hides on the click itself, before the detail screen is built.
        assertEquals(View.GONE, row.findViewById<View>(R.id.item_msg_cv_red_point)!!.visibility)
        val detailIntent = shadowOf(center).nextStartedActivity
        assertEquals(MsgDetailActivity::class.java.name, detailIntent.component?.className)

        val detail = Robolectric.buildActivity(MsgDetailActivity::class.java, detailIntent).setup().get()
        assertEquals("Notice 11", detail.binding!!.titleView.text.toString())
        assertEquals("Body of notice 11", detail.binding!!.bodyView.text.toString())
        runUntil { store.readBy(HeaderInterceptor.deviceId()).isNotEmpty() }
        // Only the opened notice is marked read for this device.
        assertEquals(setOf("n11"), store.readBy(HeaderInterceptor.deviceId()))
        detail.binding!!.backButton.performClick()
        assertTrue(detail.isFinishing)

        // The header shows the customer-service contact the service gives.
        list.getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog() as ContactDialog
        // The dialog keeps the number the service returned and also shows it in its phone view.
        assertEquals("400-800-1234", dialog.phoneNumber)
        assertEquals("400-800-1234", dialog.findViewById<TextView>(R.id.tv_phone)!!.text.toString())
    }

    @Test
    fun aTappedPushOpensItsNoticeWhichIsThenMarkedRead() {
        val notice = NoticeRoutes.store.publish("Renewal reminder", "Your plan renews tomorrow")
        val app = RuntimeEnvironment.getApplication() as MyApplication
        // initAfterPrivacy installs the push handling used below, and idle runs what it posted.
        app.initAfterPrivacy()
        shadowOf(Looper.getMainLooper()).idle()

        // The push SDK hands a tapped notification, with the notice id in its extras, to the app.
        val push = UMessage(JSONObject().put("msg_id", "uq1").put("display_type", "notification").put("body", JSONObject().put("title", notice.title).put("text", notice.msg))
            .put("extra", JSONObject().put("noticeId", notice.id)))
        // The cast requires the installed click handler to be the SDK's handler type.
        val clicks = PushAgent.getInstance(app).notificationClickHandler as UmengNotificationClickHandler
        // The open-activity path is called directly, as a notification tap would call it.
        clicks.openActivity(app, push)

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MsgDetailActivity::class.java.name, opened.component?.className)
        val detail = Robolectric.buildActivity(MsgDetailActivity::class.java, opened).setup().get()
        assertEquals("Renewal reminder", detail.binding!!.titleView.text.toString())
        assertEquals("Your plan renews tomorrow", detail.binding!!.bodyView.text.toString())
        runUntil { NoticeRoutes.store.readBy(HeaderInterceptor.deviceId()).isNotEmpty() }
        // Only the pushed notice is marked read.
        assertEquals(setOf(notice.id), NoticeRoutes.store.readBy(HeaderInterceptor.deviceId()))
    }

    @Test
    fun aVipOpensTheMemberNoticesFromTheBindDialog() {
        // The pay server makes this install's user a VIP (the test's own data), and the app syncs the user.
        runBlocking { UserInfoSyncLambda(null).invoke(this) }
        StartRoutes.store.users.values.single().apply { vip = 1; vipExpireTime = System.currentTimeMillis() + 86_400_000 }
        runBlocking { UserInfoSyncLambda(null).invoke(this) }

        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding!!.accountItem.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AccountBindDialog
        val message = dialog.binding!!.tvMessage
        // The dialog message must hold exactly one clickable link, or single() throws.
        val link = (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java).single()
        // Clicking the span directly opens the member notices.
        link.onClick(message)

        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(VipNoticesActivity::class.java.name, opened.component?.className)
        val notices = Robolectric.buildActivity(VipNoticesActivity::class.java, opened).setup().get()
        val title = ArrayList<View>()
        // This finds the title by its text anywhere in the window, and exactly one view must carry
        // it.
        notices.window.decorView.findViewsWithText(title, "Notice to members", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, title.size)
        notices.binding!!.ivBack.performClick()
        assertTrue(notices.isFinishing)
    }
}
