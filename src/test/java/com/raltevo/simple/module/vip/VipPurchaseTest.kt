package com.raltevo.simple.module.vip

import android.Manifest
import android.content.pm.PackageInfo
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.raltevo.simple.ForeverVipBuySuccessDialog
import com.raltevo.simple.MainActivity
import com.raltevo.simple.UserAuthApi
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.VipCountdownStore
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.raltevo.simple.module.simultaneous.SimultaneousTranslationActivity
import com.raltevo.simple.module.simultaneous.SimultaneousTranslationFragment
import com.universal.translator.R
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
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import stubs.server.VipRoutes
import java.time.Duration

/** The purchase page a paywall opens, against the stub pay server (orders stay unpaid unless the test pays them). */
@RunWith(RobolectricTestRunner::class)
class VipPurchaseTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer().start()
        UserPrefs.getInstance().prefs = null
        VipCountdownStore.prefs = null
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

    @Test
    fun thePaywallListsTheServersProductsAndOnlyAPaidOrderMakesTheUserVip() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        assertTrue(UserAuthApi.login())
        // A non-VIP user taps start on the simultaneous screen: its paywall opens the purchase page.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding!!.thirdTab.performClick()
        idleFor(200)
        val sim = Robolectric.buildActivity(SimultaneousTranslationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The home screen's start offer was started before.
        assertEquals("splash", shadowOf(main).nextStartedActivity?.getStringExtra("fromSource"))
        idleFor(200)
        (sim.supportFragmentManager.findFragmentById(R.id.frag_container) as SimultaneousTranslationFragment).binding!!.layoutC.performClick()
        val controller = Robolectric.buildActivity(NewMultipleProductActivity::class.java, shadowOf(sim).nextStartedActivity).setup()
        val page = controller.get()
        runUntil { page.skuAdapter.skus.isNotEmpty() }

        // This page lists the server's multiple-purchase product (the monthly plan; the one-off year is the single page's), chosen.
        val list = page.binding!!.rvList
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val card = (list.findViewHolderForAdapterPosition(0) as NewMultipleProductActivity.PayWayViewHolder).binding
        assertEquals(1, page.skuAdapter.itemCount)
        assertEquals("Month", card.tvStatus.text.toString())
        assertEquals("30", card.tvSource.text.toString())
        assertTrue(card.container.isSelected)
        assertTrue(page.binding!!.autoRenewalText.text.contains("18"))

        // Terms accepted, paid by Alipay: no Alipay app, so unpaid and not VIP.
        page.binding!!.memberNotice.performClick()
        page.binding!!.buyButton.performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == page.getString(R.string.ts_vip_pay_error) }
        assertEquals(page.getString(R.string.ts_vip_pay_error), ShadowToast.getTextOfLatestToast())
        val unpaid = VipRoutes.orders.values.single()
        assertFalse(unpaid.paid)
        assertFalse(UserPrefs.getInstance().isVip)

        // With the Alipay app the plan is signed there; the test pays that order, and back on the page the app asks the server.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        idleFor(600)
        page.binding!!.buyButton.performClick()
        runUntil { VipRoutes.orders.size == 2 && shadowOf(page).peekNextStartedActivity() != null }
        assertEquals("alipays", shadowOf(page).nextStartedActivity.data?.scheme)
        controller.pause().stop()
        VipRoutes.markPaid(VipRoutes.orders.keys.single { it != unpaid.id })
        controller.restart().resume()
        runUntil { page.supportFragmentManager.fragments.any { it is ForeverVipBuySuccessDialog } }
        assertTrue(UserPrefs.getInstance().isVip)
        assertEquals(page.getString(R.string.ts_vip_pay_suc), ShadowToast.getTextOfLatestToast())
    }
}
