/*
 * Drives the subscription page against a stub server that each test starts, and shuts down
 * afterwards, also clearing the "translator.server" property. The test syncs user info once to
 * create this device's user in the stub store, marks that user VIP with a renewing subscription,
 * and syncs again so the app sees it. It then opens SubInfoActivity, checks the shown plan and
 * cancels it through two dialogs. runUntil polls the main looper because server answers arrive off
 * the main thread.
 */
package com.raltevo.simple.module.vip

import android.os.Looper
import android.widget.LinearLayout
import com.raltevo.simple.AlertDialogBuilder
import com.raltevo.simple.UserInfoSyncLambda
import com.raltevo.simple.UserPrefs
import com.tools.pay.R
import com.tools.pay.ui.SubInfoActivity
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import stubs.server.StartRoutes
import stubs.server.StubServer
import stubs.server.VipRoutes

/** The subscription page (declared in the manifest, its own entry): a subscriber sees the auto-renewal and cancels it. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private lateinit var server: StubServer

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
        // At most 400 rounds with 25 ms sleeps, about 10 s; it returns silently on timeout, so the
        // assertions after each call report the failure.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    /** Taps the one button of the pay module's message dialog shown last. */
    private fun tapDialogButton(): String {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialogBuilder
        // Assumes the dialog's content is a LinearLayout with the message text at child 0 and the
        // button at child 1.
        val root = dialog.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as LinearLayout
        val message = (root.getChildAt(0) as android.widget.TextView).text.toString()
        root.getChildAt(1).performClick()
        return message
    }

    @Test
    fun aSubscriberSeesTheAutoRenewalAndCancelsIt() {
        // The test's own data: this install's user is a VIP whose monthly plan renews by Alipay.
        runBlocking { UserInfoSyncLambda(null).invoke(this) }
        // single() throws unless the first sync left exactly one user in the store.
        val (device, user) = StartRoutes.store.users.entries.single()
        user.vip = 1
        // 30 * 24 * 3600 = 2,592,000 as Int; times 1000L gives 2,592,000,000 ms as Long, beyond
        // Int's range.
        user.vipExpireTime = System.currentTimeMillis() + 30 * 24 * 3600 * 1000L
        // The page is expected to show the 1800 here as "18.0元".
        VipRoutes.subscriptions[device] = VipRoutes.Subscription(user.vipExpireTime, 1800, 1)
        runBlocking { UserInfoSyncLambda(null).invoke(this) }

        val page = Robolectric.buildActivity(SubInfoActivity::class.java).setup().get()
        val views = page.mBinding
        // The cancel button turns enabled only once the page has the subscription data.
        runUntil { views.cancelSub.isEnabled }
        assertEquals("18.0元", views.amountText.text.toString())
        assertEquals(page.getString(R.string.pay_sdk_alipay_app), views.payChannelText.text.toString())
        assertTrue(views.nextTimeText.text.toString().matches(Regex("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        assertTrue(views.vipExpireText.text.startsWith(page.getString(R.string.pay_sdk_expire_date)))

        // Cancel, confirm: the server stops the renewal, the page says so and shows it off.
        views.cancelSub.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(page.getString(R.string.pay_sdk_cancel_sub_desc), tapDialogButton())
        // Waits for both the server change and the success dialog, since the next tap needs that
        // dialog.
        runUntil { VipRoutes.subscriptions[device]!!.renewalStatus == 0 && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(0, VipRoutes.subscriptions[device]!!.renewalStatus)
        assertEquals(page.getString(R.string.pay_sdk_cancel_sub_suc), tapDialogButton())
        runUntil { !views.cancelSub.isEnabled }
        assertFalse(views.cancelSub.isEnabled)
    }
}
