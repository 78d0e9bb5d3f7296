/*
 * The purchase page's flow. initData wires back handling, the throttled buy actions and the two
 * agreement links, then calls loadData for a non-VIP user. loadData fetches the SKU list through
 * retryRequest and turns it into cards with SkuDataHolder.buildSkuDetails(2, …). It picks the
 * first card marked selected to bind the renewal line and pay channels, and builds the exit offer
 * with buildSkuDetails(4, …). onPayClick maps a card and pay way to the pay SKU, fills pageType,
 * productId and priceText, reports the click and hands over to SkuPurchaseAction. selectedSku and
 * hasLoaded are set only at the end of a successful load; startPay reads selectedSku to choose
 * between the retention dialog and closing. onDestroy cancels every countdown timer that
 * SkuAdapter holds.
 */
package com.raltevo.simple.module.newmultiple

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.simple.ActionRunnable
import com.raltevo.simple.ActivityMultipleProductBinding
import com.raltevo.simple.AppContextHolder
import com.raltevo.simple.ClickRouter
import com.raltevo.simple.BaseBindingActivity
import com.raltevo.simple.CountDownTimer
import com.raltevo.simple.EventReporter
import com.raltevo.simple.FeatureToggle
import com.raltevo.simple.InsetsListener
import com.raltevo.simple.ItemPayWayLayoutNewBinding
import com.raltevo.simple.LoadingDialog
import com.raltevo.simple.NetworkUtils2
import com.raltevo.simple.NewMultipleProductBackCallback
import com.raltevo.simple.NewMultipleProductDialogCallback
import com.raltevo.simple.PayManager
import com.raltevo.simple.PayWayItemBinding
import com.raltevo.simple.PriceDisplayFunction
import com.raltevo.simple.PriceFormatter
import com.raltevo.simple.ProductClickListener
import com.raltevo.simple.PurchaseClickAction
import com.raltevo.simple.ReportTracker
import com.raltevo.simple.RetryNetworkDialog
import com.raltevo.simple.SelectToggleListener
import com.raltevo.simple.SkuDataHolder
import com.raltevo.simple.SkuPurchaseAction
import com.raltevo.simple.StatusBarHelper
import com.raltevo.simple.ToastUtils
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.VipExitDetainmentDialog
import com.raltevo.simple.VipManager
import com.raltevo.simple.bean.sub.SkuDetail
import com.raltevo.simple.module.setting.WebClientActivity
import com.raltevo.simple.retryRequest
import com.raltevo.simple.throttleClick
import com.universal.translator.R
import java.util.concurrent.ConcurrentHashMap

/**
 * The purchase page every paywall opens (extra "fromSource" names the feature): it lists the
 * products of the pay server's SKU list as cards, the chosen card's pay channels, and pays the
 * chosen SKU through PayManager. Leaving it offers the exit-retention product when there is one.
 */
class NewMultipleProductActivity : BaseBindingActivity<ActivityMultipleProductBinding>(
    R.layout.activity_multiple_product_new_one) {

    companion object {
        /**
         * Index of the card that refreshSkus marks selected when the server marked none.
         */
        const val DEFAULT_INDEX = 0

        /** Starts payment of [skuDetail] by the pay way (SkuDetail.PAY_WAY_WX / PAY_WAY_ZFB). */
        @JvmStatic
        fun onPayClick(activity: NewMultipleProductActivity, skuDetail: SkuDetail?, payWay: Int, fromCloseDialog: Boolean) {
            activity.onPayClick(skuDetail, payWay, fromCloseDialog)
        }

        /** The same, with the pay way given as "the other (Alipay) channel is not checked". */
        @JvmStatic
        fun onPayClick(activity: NewMultipleProductActivity, skuDetail: SkuDetail?, otherPayUnchecked: Boolean, fromCloseDialog: Boolean) {
            // For example, true (Alipay not checked) pays by PAY_WAY_WX, and false pays by
            // PAY_WAY_ZFB.
            activity.onPayClick(skuDetail, if (otherPayUnchecked) SkuDetail.PAY_WAY_WX else SkuDetail.PAY_WAY_ZFB, fromCloseDialog)
        }

        /**
         * Also true when the binding or the Alipay button is null, because the check is `!= true`
         * rather than `== false`.
         */
        @JvmStatic
        fun isOtherPayUnchecked(activity: NewMultipleProductActivity): Boolean =
            activity.binding?.rbAlipay?.isChecked != true
    }

    /** Set once the products have loaded: back then leaves through [startPay]. */
    @JvmField
    var hasLoaded = false
    /**
     * Read only when the pay click is reported, as "selected" or "notSelected".
     */
    var memberNoticeSelected = false
    /**
     * pageType, productId and priceText are filled by onPayClick just before SkuPurchaseAction
     * runs.
     */
    var pageType = ""
    var productId = ""
    var priceText = ""
    var fromSource = ""

    /** The exit-retention product, offered when the user leaves. */
    var selectedSku: SkuDetail? = null
    /**
     * Kept so that startPay shows no second retention dialog while one is already showing.
     */
    var payDialog: VipExitDetainmentDialog? = null

    val skuAdapter = SkuAdapter()

    /**
     * Lazy, so the dialog is built the first time loadData needs it.
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    val retryDialog: RetryNetworkDialog by lazy {
        RetryNetworkDialog(this, NewMultipleLoadingAction(this))
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarHelper.setLightStatusBar(this, false)
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, NewMultipleProductBackCallback(this))
        binding?.viewInsets?.let { view ->
            ViewCompat.setOnApplyWindowInsetsListener(view, InsetsListener(view, 3))
        }
        // A missing extra becomes "", and that value is what the show and click events report as
        // the source.
        fromSource = intent?.getStringExtra("fromSource") ?: ""
        binding?.backButton?.setOnClickListener(ClickRouter(this))
        binding?.rvList?.adapter = skuAdapter
        // With no item animator, cards that rebind, for example on a selection change, are redrawn
        // without change animations.
        binding?.rvList?.itemAnimator = null
        // The buy button and the card view run the same throttled PurchaseClickAction.
        binding?.buyButton?.throttleClick(action = PurchaseClickAction(this))
        binding?.cardView?.throttleClick(action = PurchaseClickAction(this))
        binding?.memberNotice?.throttleClick(action = SelectToggleListener(this))

        // Both names are wrapped in 《》 so that indexOf below finds exactly the linked text inside
        // the formatted sentence.
        val vipServiceAgreement = "《${getString(R.string.hello_vip_multiple_vip_service_agreement)}》"
        val vipAutoAgreement = "《${getString(R.string.hello_vip_multiple_auto_agreement)}》"
        val source = AppContextHolder.getString(R.string.hello_vip_multiple_bottom_info, vipServiceAgreement, vipAutoAgreement)
        val spannable = SpannableString(source)
        // indexOf gives -1 when a translation of the sentence leaves a name out. The checks below
        // skip that span, because setSpan with a negative start would throw.
        val autoIndex = source.indexOf(vipAutoAgreement)
        val serviceIndex = source.indexOf(vipServiceAgreement)
        if (autoIndex >= 0) {
            // The span's end is exclusive: a name found at index 10 with length 8 covers
            // characters 10 to 17.
            spannable.setSpan(NewRenewAgreementClickListener(this), autoIndex, autoIndex + vipAutoAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (serviceIndex >= 0) {
            spannable.setSpan(NewReloadClickListener(this), serviceIndex, serviceIndex + vipServiceAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding?.agreementText?.apply {
            // A transparent highlight keeps a tapped link from being tinted.
            highlightColor = ContextCompat.getColor(this@NewMultipleProductActivity, R.color.ts_transparent_color)
            text = spannable
            // Without LinkMovementMethod, the ClickableSpans would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        updateVipState()
        // A VIP user skips loadData, so hasLoaded and selectedSku keep their initial values and no
        // pay_show event is reported.
        if (!UserPrefs.getInstance().isVip) {
            loadData(false)
            // The pay_show report is gated by the feature toggle; the umeng event below is always
            // sent.
            if (FeatureToggle.isEnabled(ReportTracker.settings.key, ReportTracker.settings.defaultValue)) {
                ReportTracker.report("pay_show", null, false)
            }
            EventReporter.reportEventWithBundle(AppContextHolder.context, "pay_show_umeng", Bundle().apply {
                putString("page", "multiple_product_page")
                putString("source", fromSource)
            })
        }
    }

    /** A VIP sees the state line only; everyone else the products and the buy area. */
    fun updateVipState() {
        val isVip = UserPrefs.getInstance().isVip
        // The VIP text is a default; it is replaced below when a finish time is known.
        binding?.vipTime?.text = getString(if (isVip) R.string.ts_vip_forever else R.string.string_not_yet_vip)
        if (isVip) {
            val finishAt = UserPrefs.getInstance().vipFinishAt
            // A finish time of 0 or less keeps the "forever" text.
            if (finishAt > 0) {
                binding?.vipTime?.text = getString(R.string.ts_vip_finish_time_info, com.raltevo.simple.DateFormatter.format(finishAt, "yyyy-MM-dd"))
            }
        }
        binding?.vipIcon?.visibility = if (isVip) View.VISIBLE else View.GONE
        binding?.vipContainer?.visibility = if (isVip) View.GONE else View.VISIBLE
        binding?.vipNoticeLayout?.visibility = if (isVip) View.GONE else View.VISIBLE
    }

    /** Loads the SKU list from the pay server; a failure or an empty list offers a retry. */
    fun loadData(isRefresh: Boolean) {
        // The isShowing check stops a refresh from showing the loading dialog twice.
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
        lifecycleScope.retryRequest<List<SkuDetail>> {
            request {
                val skus = PayManager.fetchSkuList()
                // A null or empty list yields null. onSuccess treats null or empty details like an
                // error and offers a retry.
                if (skus.isNullOrEmpty()) {
                    null
                } else {
                    // The pending SKUs are replaced first, so the exit offer built from
                    // SkuDataHolder.pendingSkus below comes from this same list.
                    SkuDataHolder.replacePendingSkus(skus)
                    SkuDataHolder.buildSkuDetails(2, skus, false)
                }
            }
            onSuccess { details ->
                dismissLoading()
                if (details.isNullOrEmpty()) {
                    showRetryDialog()
                    return@onSuccess
                }
                // Runs before the cards are copied into the adapter, so findDefaultSku finds a
                // selected card among them.
                refreshSkus(details)
                skuAdapter.skus.clear()
                skuAdapter.skus.addAll(details)
                // More than 3 cards scroll in a horizontal list; 2 or 3 form a grid with one
                // column per card. A single card gets a 2-column grid, so it fills half the width.
                binding?.rvList?.layoutManager = if (details.size > 3) {
                    LinearLayoutManager(this@NewMultipleProductActivity, LinearLayoutManager.HORIZONTAL, false)
                } else {
                    GridLayoutManager(this@NewMultipleProductActivity, if (details.size > 1) details.size else 2)
                }
                // The whole list was replaced, so the adapter is told everything changed.
                skuAdapter.notifyDataSetChanged()
                findDefaultSku()?.let {
                    bindRenewalText(it)
                    bindPrice(it)
                }
                binding?.groupA?.visibility = View.VISIBLE
                binding?.groupB?.visibility = View.VISIBLE
                val exitSkus = SkuDataHolder.buildSkuDetails(4, SkuDataHolder.pendingSkus, false)
                selectedSku = exitSkus.firstOrNull()
                // Set last, after selectedSku, so anything reading hasLoaded also sees this load's
                // exit offer.
                hasLoaded = true
            }
            onError {
                dismissLoading()
                showRetryDialog()
            }
            onFinally {
                // Dismissing again here is harmless, because dismissLoading checks isShowing
                // first.
                dismissLoading()
            }
        }
    }

    fun dismissLoading() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    fun showRetryDialog() {
        // The retry dialog is not shown on a finishing activity, and not shown a second time while
        // it is already up.
        if (!isFinishing && !retryDialog.isShowing) {
            retryDialog.show()
        }
    }

    /** The card marked selected; with none marked, the first card is made the selected one. */
    fun refreshSkus(skus: List<SkuDetail>) {
        // When several cards are marked selected, all marks are left as they are and
        // findDefaultSku takes the first of them.
        if (skus.isNotEmpty() && skus.none { it.external?.isSelect == true }) {
            // If the first card has no `external`, nothing is marked, findDefaultSku returns null,
            // and loadData skips the renewal and price binding.
            skus[DEFAULT_INDEX].external?.isSelect = true
        }
    }

    fun findDefaultSku(): SkuDetail? = skuAdapter.skus.firstOrNull { it.external?.isSelect == true }

    /** The auto-renewal line, for an auto-renewal product only. */
    fun bindRenewalText(skuDetail: SkuDetail) {
        // The line is hidden for any other product, so it does not keep the previous card's text.
        val isAutoRenewal = skuDetail.isAutoRenewalItem()
        binding?.autoRenewalText?.visibility = if (isAutoRenewal) View.VISIBLE else View.GONE
        if (isAutoRenewal) {
            binding?.autoRenewalText?.text = AppContextHolder.getString(
                R.string.string_automatic_renewal,
                PriceFormatter.changeF2Y(skuDetail.sku.subscribePrice.toString()),
                skuDetail.getRenewalPeriod()
            )
        }
    }

    /** The chosen product's pay channels, button text and the tag above the button. */
    fun bindPrice(skuDetail: SkuDetail) {
        // The channels shown come from this product alone, so picking another card rebinds them.
        val channels = skuDetail.supportPayChannel()
        val hasWx = channels.contains(SkuDetail.PAY_WAY_WX)
        val hasAli = channels.contains(SkuDetail.PAY_WAY_ZFB)
        binding?.run {
            rbWxPay.visibility = if (hasWx) View.VISIBLE else View.GONE
            rbAlipay.visibility = if (hasAli) View.VISIBLE else View.GONE
            viewSpace.visibility = if (hasWx && hasAli) View.VISIBLE else View.GONE
            // WeChat is checked when offered; Alipay is checked only when WeChat is absent. With
            // neither channel, both stay unchecked and isOtherPayUnchecked maps that to
            // PAY_WAY_WX.
            rbWxPay.isChecked = hasWx
            rbAlipay.isChecked = !hasWx && hasAli
            val btnText = skuDetail.external?.btnText
            // An empty or missing button text keeps whatever text the button already had.
            if (!btnText.isNullOrEmpty()) buyButton.text = btnText
            val btnTag = skuDetail.external?.btnTag
            // The tag group is hidden unless the product has a non-empty tag.
            if (btnTag.isNullOrEmpty()) {
                submitGroup.visibility = View.GONE
            } else {
                submitGroup.visibility = View.VISIBLE
                submitTag.text = btnTag
            }
        }
    }

    /** The agreement of the VIP service. */
    fun openAgreement() {
        val intent = Intent(this, WebClientActivity::class.java)
        intent.putExtra("url", resources.getString(R.string.ts_vip_agreement_url))
        intent.putExtra("title", getString(R.string.hello_vip_multiple_vip_service_agreement))
        startActivity(intent)
    }

    /**
     * Leaving the page: with an exit-retention product whose countdown still runs, it is offered
     * in the retention dialog (while resumed, once); otherwise the page closes.
     */
    fun startPay() {
        // With no exit offer, leaving simply closes the page.
        val offer = selectedSku ?: run {
            finish()
            return
        }
        val block: (String) -> Unit = { tag ->
            if (VipManager.isCountdownExpired(tag)) {
                finish()
            } else if (lifecycle.currentState == Lifecycle.State.RESUMED && payDialog?.dialog?.isShowing != true) {
                payDialog = VipExitDetainmentDialog.newInstance(offer, "multiple_product_page")
                payDialog?.showWithCallback(supportFragmentManager, NewMultipleProductDialogCallback(this))
            }
        }
        // The offer's countdown key is built as SkuDataHolder stored it: name, price, type, 4.
        if (offer.sku.price > 0) {
            // The block gets its key only through PriceDisplayFunction, which is called only for
            // an offer with a price above 0; otherwise the page closes.
            PriceDisplayFunction(offer.sku, 4, block).invoke("¥" + PriceFormatter.changeF2Y(offer.sku.price.toString()))
        } else {
            finish()
        }
    }

    /**
     * Records the purchase intent and starts payment of the SKU of [skuDetail] for [payWay]
     * (the product's other channel when it has no SKU for that one). Without network only a
     * toast shows, and the flow goes on.
     */
    fun onPayClick(skuDetail: SkuDetail?, payWay: Int, fromCloseDialog: Boolean) {
        // Without network only a toast shows; the report and the payment below still run.
        if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.context)) {
            ToastUtils.show(R.string.ts_net_error)
        }
        if (FeatureToggle.isEnabled(ReportTracker.settings.key, ReportTracker.settings.defaultValue)) {
            ReportTracker.report("pay_click", null, false)
        }
        // A null product stops the flow after the click has been reported.
        if (skuDetail == null) return
        // When the product has no SKU for the chosen pay way, its main SKU is paid instead.
        val paySku = skuDetail.getPaySku(payWay) ?: skuDetail.sku ?: return
        priceText = PriceFormatter.changeF2Y(paySku.showPrice.toString())
        pageType = if (fromCloseDialog) "vip_exit_dialog" else "multiple_product_page"
        // A payment from the retention dialog reports this page as its source, not the feature
        // that opened the page.
        val reportSource = if (fromCloseDialog) "multiple_product_page" else fromSource
        productId = paySku.skuId
        EventReporter.reportEventWithBundle(AppContextHolder.context, "pay_click_umeng", Bundle().apply {
            putString("page", pageType)
            putString("source", reportSource)
            putString("product_id", productId)
            putString("key_member_notice_state", if (memberNoticeSelected) "selected" else "notSelected")
        })
        // pageType, productId and priceText are already set when the purchase action starts.
        SkuPurchaseAction(this, reportSource, paySku).invoke()
    }

    override fun onDestroy() {
        // The timers are cancelled before super.onDestroy, so no tick runs against views that are
        // being torn down.
        skuAdapter.countDownTimers.values.forEach { it.cancel() }
        super.onDestroy()
    }

    class PayWayViewHolder(val binding: PayWayItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** The product cards: name, price, original price, tag, and a countdown for timed offers. */
    inner class SkuAdapter : RecyclerView.Adapter<PayWayViewHolder>() {
        val skus = mutableListOf<SkuDetail>()
        /**
         * Keyed by string; the concurrent map allows timers to be added and removed from threads
         * other than the main one.
         */
        val countDownTimers = ConcurrentHashMap<String, CountDownTimer>()
        val activity: NewMultipleProductActivity get() = this@NewMultipleProductActivity

        /** Tells the list a card went away (its countdown ended), through ActionRunnable case 3. */
        inner class DeferredRunnable(val position: Int) : Runnable {
            override fun run() {
                ActionRunnable(this@SkuAdapter, this@NewMultipleProductActivity, this).run()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayWayViewHolder {
            val view = layoutInflater.inflate(R.layout.item_pay_way_layout_new, parent, false)
            return PayWayViewHolder(ItemPayWayLayoutNewBinding(null, view))
        }

        override fun getItemCount(): Int = skus.size

        override fun onBindViewHolder(holder: PayWayViewHolder, position: Int) {
            val skuDetail = skus[position]
            val b = holder.binding
            // A card without `external` is shown as not selected.
            b.container.isSelected = skuDetail.external?.isSelect ?: false
            b.tvStatus.text = skuDetail.sku.skuName
            b.tvSource.text = PriceFormatter.changeF2Y(skuDetail.sku.showPrice.toString())
            val topScript = skuDetail.external?.skuTopScript
            // INVISIBLE, not GONE, keeps the tag's space, so cards with and without a tag stay
            // aligned.
            b.tvTarget.visibility = if (topScript.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            b.tvTarget.text = topScript
            // The struck-through original price appears only above the display price: price 3000
            // with showPrice 1800 shows both, and equal prices hide the original.
            if (skuDetail.sku.price > skuDetail.sku.showPrice) {
                b.tvHint.visibility = View.VISIBLE
                // OR-ing the flag keeps the paint's other flags. Recycled holders keep the flag,
                // but the view is hidden whenever the branch below applies.
                b.tvHint.paint.flags = b.tvHint.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                b.tvHint.text = "¥" + PriceFormatter.changeF2Y(skuDetail.sku.price.toString())
            } else {
                b.tvHint.visibility = View.GONE
            }
            b.priceView.text = skuDetail.sku.detail
            // Reset on every bind, because a recycled holder may still show a previous card's
            // countdown.
            b.countdownView.visibility = View.GONE
            b.priceView.visibility = View.VISIBLE
            if (skuDetail.isShowCountdown()) {
                // A product without `external` uses 0 as its value for PriceDisplayFunction.
                PriceDisplayFunction(skuDetail.sku, skuDetail.external?.subType ?: 0, PayWayTagHandler(holder, skuDetail))
                    .invoke("¥" + PriceFormatter.changeF2Y(skuDetail.sku.price.toString()))
            }
            // A new listener is made per bind, so it always refers to this holder's current
            // product.
            b.container.setOnClickListener(ProductClickListener(skuDetail, this@NewMultipleProductActivity, holder))
        }
    }

    /** Link span in the given colour without underline or shadow. */
    abstract class ColoredClickableSpan(val colorString: String) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Color.parseColor throws IllegalArgumentException when colorString is not a colour it
            // can parse.
            ds.color = Color.parseColor(colorString)
            ds.isUnderlineText = false
            // Removes any shadow that the default link drawing applied.
            ds.clearShadowLayer()
        }
    }
}
