package com.raltevo.simple.module.vip

import android.Manifest
import android.content.pm.PackageInfo
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import com.raltevo.simple.AppConfigSp
import com.raltevo.simple.DialogHelper
import com.raltevo.simple.ForeverVipBuySuccessDialog
import com.raltevo.simple.MainActivity
import com.raltevo.simple.PrivacyDialog
import com.raltevo.simple.UserAuthApi
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.VipCountdownStore
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.raltevo.simple.module.setting.SettingActivity
import com.raltevo.simple.module.simultaneous.SimultaneousTranslationActivity
import com.raltevo.simple.module.simultaneous.SimultaneousTranslationFragment
import com.raltevo.simple.module.splash.SplashActivity
import com.raltevo.simple.module.text.HomeTextTranslationFragment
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
import org.robolectric.shadows.ShadowNetworkCapabilities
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
        assertEquals("18", card.tvSource.text.toString())
        assertEquals("¥30", card.tvHint.text.toString())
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
        val alipay = shadowOf(page).nextStartedActivity.data!!
        assertEquals("alipays", alipay.scheme)
        // The order charges the price the card shows.
        assertTrue(alipay.toString(), alipay.getQueryParameter("sign_params")!!.endsWith("total_amount=18.00"))
        controller.pause().stop()
        VipRoutes.markPaid(VipRoutes.orders.keys.single { it != unpaid.id })
        controller.restart().resume()
        runUntil { page.supportFragmentManager.fragments.any { it is ForeverVipBuySuccessDialog } }
        assertTrue(UserPrefs.getInstance().isVip)
        assertEquals(page.getString(R.string.ts_vip_pay_suc), ShadowToast.getTextOfLatestToast())
    }

    /** Starts the app from its launcher screen (agreeing to the privacy notice on the first start) and opens the main screen. */
    private fun startApp(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        (ShadowDialog.getLatestDialog() as? PrivacyDialog)?.takeIf { it.isShowing }?.findViewById<View>(R.id.agree)?.performClick()
        runUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** Lays out and draws [view] as the screen would. */
    private fun draw(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, 1000, view.measuredHeight)
        view.draw(Canvas(Bitmap.createBitmap(1000, maxOf(view.measuredHeight, 1), Bitmap.Config.ARGB_8888)))
    }

    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<HomeTextTranslationFragment>().single()

    /** Waits for the agreement dialog a buy without the ticked terms opens on [page], draws it and returns it. */
    private fun agreementDialog(page: AppCompatActivity): Dialog {
        runUntil { page.supportFragmentManager.fragments.any { it is DialogHelper } }
        val dialog = (page.supportFragmentManager.fragments.single { it is DialogHelper } as DialogHelper).requireDialog()
        draw(dialog.window!!.decorView)
        assertTrue(dialog.findViewById<TextView>(R.id.vip_agree_tv_msg)!!.text.contains(page.getString(R.string.hello_vip_multiple_vip_service_agreement)))
        return dialog
    }

    @Test
    fun aNewUserLeavesTheStartOfferBuysFromTheCrownAndOncePaidStartsOnTheHomeScreen() {
        AppConfigSp.getInstance().prefs = null
        // The device is online (the agreement dialog and the single page's pay button check it).
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        // A new user: the start offer follows the splash, and the user leaves it.
        var main = startApp()
        val offer = Robolectric.buildActivity(NewMultipleProductActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("splash", offer.fromSource)
        runUntil { offer.skuAdapter.skus.isNotEmpty() }
        offer.onBackPressedDispatcher.onBackPressed()
        assertTrue(offer.isFinishing)

        // The crown opens the purchase page the code picks for this user; it draws, and a buy without the
        // ticked terms asks in the agreement dialog; agreeing orders, and the test pays the order.
        val crown = home(main).binding!!.actionButton
        assertEquals(View.VISIBLE, crown.visibility)
        crown.performClick()
        val picked = shadowOf(main).nextStartedActivity
        assertEquals(NewMultipleProductActivity::class.java.name, picked.component?.className)
        val page = Robolectric.buildActivity(NewMultipleProductActivity::class.java, picked).setup().get()
        runUntil { page.skuAdapter.skus.isNotEmpty() }
        draw(page.window.decorView)
        page.binding!!.buyButton.performClick()
        agreementDialog(page).findViewById<View>(R.id.vip_agree_title_tv_sub)!!.performClick()
        runUntil { VipRoutes.orders.isNotEmpty() }
        VipRoutes.markPaid(VipRoutes.orders.keys.single())

        // The next start: the server says VIP, so no offer; the home screen stays.
        main = startApp()
        assertTrue(UserPrefs.getInstance().isVip)
        assertNull(shadowOf(main).nextStartedActivity)

        // A VIP's purchase page (settings' VIP card) is the single-product page: it draws with its agreement line and dialog.
        home(main).binding!!.logo.performClick()
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settings.binding!!.vipContainer.performClick()
        val vipPage = shadowOf(settings).nextStartedActivity
        assertEquals(VipSingleItemActivity::class.java.name, vipPage.component?.className)
        val single = Robolectric.buildActivity(VipSingleItemActivity::class.java, vipPage).setup().get()
        runUntil { single.binding!!.agreementText.text.contains(single.getString(R.string.hello_vip_multiple_auto_agreement)) }
        draw(single.window.decorView)
        single.binding!!.submitButton.performClick()
        // Back leaves the agreement dialog open; only its buttons close it.
        val agreement = agreementDialog(single)
        agreement.onBackPressed()
        assertTrue(agreement.isShowing)
        // Its close button closes it, and back then leaves the unpaid page.
        agreement.findViewById<View>(R.id.vip_agree_title_iv_close)!!.performClick()
        single.onBackPressedDispatcher.onBackPressed()
        assertTrue(single.isFinishing)
    }
}
