/*
 * Non-cancelable subscription dialog that shows a SKU's price, discount and renewal period and
 * lets the user pick a payment channel and subscribe. newInstance stores the SKU in a field and
 * the source in arguments. onCreate reads the source, onCreateDialog styles the window and reports
 * a show event, and onViewCreated binds the SKU and wires the click handlers. Key presses are all
 * consumed, so the dialog closes only through its own handlers.
 */
package com.raltevo.simple

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.raltevo.simple.bean.sub.SkuDetail
import com.universal.translator.R
import java.math.BigDecimal
import java.math.RoundingMode

class VipExitDetainmentDialog : DialogFragment(), DialogInterface.OnKeyListener {
    var callback: ExitDialogCallback? = null
    var fromSource = ""
    var skuDetail: SkuDetail? = null
    lateinit var viewBinding: VipExitDetainmentLayoutBinding
    /**
     * Cancelled in onDestroy when set, so the timer does not keep running after the fragment is
     * gone.
     */
    var cleanupTask: CountDownTimer? = null
    /**
     * True only while a dialog exists and is on screen, so it is false before onCreateDialog and
     * after dismissal.
     */
    val isDialogShowing: Boolean
        get() {
            val dialog: Dialog? = getDialog()
            return dialog != null && dialog.isShowing()
        }

    fun showWithCallback(manager: FragmentManager, callback: ExitDialogCallback) {
        // Showing after state is saved would make the fragment transaction throw, so the call is
        // dropped instead.
        if (manager.isStateSaved() == true) {
            return
        }
        if (isDialogShowing) {
            return
        }
        show(manager, "VipExitDetainmentDialog")
        // The callback is replaced only when show is reached, so both early returns keep any
        // earlier callback.
        this.callback = callback
    }

    /**
     * Writes the first four labels in order and ignores any extra entries; it does nothing unless
     * the dialog is showing and the list holds at least four.
     */
    fun setPriceLabels(list: List<String>) {
        if (isDialogShowing) {
            if (list.size < 4) {
                return
            }
            viewBinding.priceLabel1.setText(list[0])
            viewBinding.priceLabel2.setText(list[1])
            viewBinding.priceLabel3.setText(list[2])
            viewBinding.priceLabel4.setText(list[3])
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val value = getArguments()
        val string: String? = value?.getString("fromSource", "")
        val value2 = string ?: ""
        fromSource = value2
        // Together with onKey consuming every key, this means neither back presses nor outside
        // touches can close the dialog.
        setCancelable(false)
    }

    public override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog3 = ComponentDialog(requireContext(), R.style.DialogFragment)
        dialog3.requestWindowFeature(1)
        val window = dialog3.getWindow()
        if (window != null) {
            window.setDimAmount(0.8f)
            val insetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView())
            insetsControllerCompat.show(WindowInsetsCompat.Type.statusBars())
            insetsControllerCompat.show(WindowInsetsCompat.Type.navigationBars())
            insetsControllerCompat.setAppearanceLightStatusBars(true)
            val rawValue = window.getDecorView()
            rawValue.setSystemUiVisibility(1024)
            window.setStatusBarColor(0)
            window.setNavigationBarColor(-16777216)
        }
        dialog3.setOnKeyListener(this)
        val event = "vip_exit_dialog"
        val str2 = fromSource
        val bundle2 = Bundle()
        bundle2.putString("page", event)
        bundle2.putString("source", str2)
        // The event carries fromSource, so onCreate must already have read it from the arguments.
        EventReporter.reportEventWithBundle(AppContextHolder.appContext, "pay_show_umeng", bundle2)
        val config = ReportTracker.config
        if (FeatureToggle.isEnabled(config.appKey, config.channel) == true) {
            ReportTracker.report("pay_show", null, false)
        }
        return dialog3
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        val binding = VipExitDetainmentLayoutBinding.inflate(inflater, container, false)
        viewBinding = binding
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (cleanupTask != null) {
            cleanupTask!!.cancel()
        }
    }

    public override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // With no skuDetail, nothing is bound and no click handlers are set.
        val detail = skuDetail
        if (detail != null) {
            setPriceLabels(VipManager.priceLabels)
            // Prices are in hundredths. For example, price 1999 becomes 19.99 and shows as 19,
            // since both DOWN rounding and toInt truncate.
            val price = BigDecimal(detail.sku.price).divide(BigDecimal(100), 2, RoundingMode.DOWN)
            // The discount is taken in hundredths before dividing: price 1999 and showPrice 1299
            // give 700, which shows as 7.
            val discount = detail.sku.price - detail.sku.showPrice
            val showPrice = BigDecimal(detail.sku.showPrice).divide(BigDecimal(100), 2, RoundingMode.DOWN)
            val discountPrice = BigDecimal(discount).divide(BigDecimal(100), 2, RoundingMode.DOWN)
            viewBinding.priceIntText.text = price.toInt().toString()
            viewBinding.discountText.text = discountPrice.toInt().toString()
            val period = StringBuilder()
            period.append('/')
            period.append(detail.renewalPeriod)
            viewBinding.periodText.text = period.toString()
            // Shows only the integer part of showPrice, so showPrice 1299 displays as 12.
            viewBinding.priceDecimalText.text = showPrice.toInt().toString()
            val textDelegate = LottieTextDelegate(viewBinding.exitDialogBtSub)
            val external = detail.external
            // Falls back to a fixed button text when the SKU has no external btnText.
            val btnText = external?.btnText ?: "立即订阅"
            // Maps "$" to the button text in the delegate's textMap, then invalidates the
            // animation view so it redraws.
            textDelegate.textMap.put("$", btnText)
            textDelegate.animationView?.invalidate()
            viewBinding.exitDialogBtSub.setTextDelegate(textDelegate)
            val sku = detail.sku
            val subscribeAction = TagSubscribeLambda(this)
            // Built with the sku, 4 and the subscribe action, and invoked only when the price is
            // positive.
            val priceDisplay = PriceDisplayFunction(sku, 4, subscribeAction)
            if (sku != null && sku.price > 0) {
                priceDisplay.invoke("¥" + PriceFormatter.format(sku.price.toString()))
            }
            val payWxLayout = viewBinding.exitDialogLlPayWx
            val set = detail.supportPayChannel()
            // Each payment row gets visibility 0 only if supportPayChannel contains its channel id
            // (0 for the Wx row, 1 for the Zfb row); otherwise it gets 8.
            payWxLayout.setVisibility(if (set.contains(Integer.valueOf(0))) 0 else 8)
            val payZfbLayout = viewBinding.exitDialogLlPayZfb
            val set2 = detail.supportPayChannel()
            payZfbLayout.setVisibility(if (set2.contains(Integer.valueOf(1))) 0 else 8)
            // Preselection follows isWxPay first and then isZhiFuBaoPay; if neither holds, both
            // icons keep their prior state.
            if (detail.isWxPay()) {
                viewBinding.vipExitDialogIvWeChat.setSelected(true)
                viewBinding.vipExitDialogIvZhiFuBao.setSelected(false)
            } else {
                val zhiFuBaoPay = detail.isZhiFuBaoPay()
                if (zhiFuBaoPay) {
                    viewBinding.vipExitDialogIvWeChat.setSelected(false)
                    viewBinding.vipExitDialogIvZhiFuBao.setSelected(true)
                }
            }
            // With no channel preselected, select the first visible one
            if (!viewBinding.vipExitDialogIvWeChat.isSelected() && !viewBinding.vipExitDialogIvZhiFuBao.isSelected()) {
                val wxLayout = viewBinding.exitDialogLlPayWx
                // The Wx row is checked first, so if both rows are visible the Wx icon wins; if
                // neither is visible, nothing is selected.
                if (wxLayout.visibility == 0) {
                    viewBinding.vipExitDialogIvWeChat.setSelected(true)
                } else {
                    val zfbLayout = viewBinding.exitDialogLlPayZfb
                    if (zfbLayout.visibility == 0) {
                        viewBinding.vipExitDialogIvZhiFuBao.setSelected(true)
                    }
                }
            }
            val weChatIcon = viewBinding.vipExitDialogIvWeChat
            val weChatClick = WeChatPayClickLambda(this)
            weChatIcon.setOnSingleClick(action = weChatClick)
            val zhiFuBaoIcon = viewBinding.vipExitDialogIvZhiFuBao
            val zhiFuBaoClick = ZhiFuBaoPayClickLambda(this)
            zhiFuBaoIcon.setOnSingleClick(action = zhiFuBaoClick)
            val subscribeButton = viewBinding.exitDialogBtSub
            val payClick = PayClickAction(this, detail)
            subscribeButton.setOnSingleClick(action = payClick)
            val closeButton = viewBinding.vipExitIvClose
            val closeClick = DismissClickHandler(this)
            closeButton.setOnSingleClick(action = closeClick)
        }
    }

    /**
     * Returning true consumes every key, including back, so the dialog never handles keys itself.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

    interface ExitDialogCallback {
        fun onOptionSelected(dialog: VipExitDetainmentDialog, type: Int)
        fun onCancelled()
    }

    companion object {
        const val ZERO_INDEX = 0

        @JvmStatic
        fun newInstance(skuDetail: SkuDetail, source: String): VipExitDetainmentDialog {
            // The SKU passes through SkuDataHolder and is cleared right after, leaving the holder
            // null so that only the dialog keeps the reference.
            val skuDetailHolder = SkuDataHolder
            skuDetailHolder.sku = skuDetail
            val dialog = VipExitDetainmentDialog()
            dialog.skuDetail = skuDetailHolder.sku
            skuDetailHolder.sku = null
            val bundle = Bundle()
            bundle.putString("fromSource", source)
            dialog.setArguments(bundle)
            return dialog
        }
    }
}
