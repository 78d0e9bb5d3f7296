/*
 * Runs a membership purchase screen that offers several products as cards. For non-members,
 * initData(Boolean) loads the SKU list from the network or the splash cache and groups SKUs that
 * share a name and show price under one key, so one card can stand for several pay channels. A
 * selected card is chosen, its channel radio buttons and button text are shown, and onPayClicked
 * reports events before purchaseSelectedSku picks the SKU for the checked channel and calls
 * PayManager.pay. The state written by the load (skuGroups, selectedSkuKey, selectedDetail,
 * selectedIndex) is read later by updatePayWayOptions, purchaseSelectedSku and the card click
 * listeners. The user header is refreshed on each resume and on MsgEvent code 5, and onBuyVipClick
 * either finishes the screen or shows an exit dialog offering pendingSku.
 */
package com.raltevo.simple.module.multiple

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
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
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltevo.simple.ActivityMultipleProductBinding
import com.raltevo.simple.AppContextHolder
import com.raltevo.simple.BaseBindingActivity
import com.raltevo.simple.ClickRouter
import com.raltevo.simple.CountDownTimer
import com.raltevo.simple.DateFormatter
import com.raltevo.simple.DelayTimerCallback
import com.raltevo.simple.EventReporter
import com.raltevo.simple.InsetsListener
import com.raltevo.simple.ItemPayWayBinding
import com.raltevo.simple.JsonUtils
import com.raltevo.simple.LoadingDialog
import com.raltevo.simple.PaySuccessTracker
import com.raltevo.simple.MultiplePayFailCallback
import com.raltevo.simple.MultipleProductBackCallback
import com.raltevo.simple.MultipleProductDialogListener
import com.raltevo.simple.NetworkUtils
import com.raltevo.simple.OnContactClickListener
import com.raltevo.simple.OpenVipNoticesAction
import com.raltevo.simple.AppSession
import com.raltevo.simple.PayManager
import com.raltevo.simple.PriceDisplayFunction
import com.raltevo.simple.PriceFormatter
import com.raltevo.simple.ProductClickListener
import com.raltevo.simple.FeatureToggle
import com.raltevo.simple.ReportTracker
import com.raltevo.simple.RetryNetworkDialog
import com.raltevo.simple.ScreenUtils
import com.raltevo.simple.Sku
import com.raltevo.simple.AppComponents
import com.raltevo.simple.SkuDataHolder
import com.raltevo.simple.SlideAnimatorListener
import com.raltevo.simple.StatusBarHelper
import com.raltevo.simple.ThemeImageLoader
import com.raltevo.simple.ToastUtils
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.VipExitDetainmentDialog
import com.raltevo.simple.VipManager
import com.raltevo.simple.bean.UserInfo
import com.raltevo.simple.bean.sub.SkuDetail
import com.raltevo.simple.event.MsgEvent
import com.raltevo.simple.retryRequest
import com.raltevo.simple.throttleClick
import com.universal.translator.R
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.ConcurrentHashMap

/**
 * Screen bound to activity_multiple_product_new; members get only the user header, because the
 * product list, animations and reporting are set up only when isVipUser() is false.
 */
class MultipleProductActivity : BaseBindingActivity<ActivityMultipleProductBinding>(
    R.layout.activity_multiple_product_new) {

    companion object {
        const val NO_SELECTION = 0

        /** The page's payment entries for its helpers (the exit dialog, the agreement dialog). */
        @JvmStatic
        fun onPayClicked(activity: MultipleProductActivity, skuDetail: SkuDetail?, selectedIndex: Int, fromCloseDialog: Boolean) =
            activity.onPayClicked(skuDetail, selectedIndex, fromCloseDialog)

        /**
         * Goes straight to payment, skipping the click reporting and the getPaySku check that
         * onPayClicked does first.
         */
        @JvmStatic
        fun purchaseSelectedSku(activity: MultipleProductActivity, skuDetail: SkuDetail) = activity.purchaseSelectedSku(skuDetail)
    }

    /**
     * Infinite pulse on the buy button; it is cancelled in onDestroy because its repeat count is
     * INFINITE.
     */
    var animatorSet: AnimatorSet? = null
    /**
     * One-shot slide of slideView across the screen width, cancelled in onDestroy.
     */
    var slideAnimator: ObjectAnimator? = null
    /**
     * First detail built with type 4 from SkuDataHolder.pendingSkus after a successful load;
     * onBuyVipClick finishes the screen when this is still null.
     */
    var pendingSku: SkuDetail? = null
    /**
     * Delay timer of 0 ms for members and 3000 ms for others, driven by DelayTimerCallback.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Kept so onBuyVipClick can check whether its dialog is already showing and avoid opening a
     * second one.
     */
    var payDialog: VipExitDetainmentDialog? = null
    @JvmField var hasLoaded = false

    /**
     * skuKey of the selected card, or empty while no card is flagged as selected.
     */
    var selectedSkuKey: String = ""
    /**
     * Maps each skuKey to every SKU detail sharing that name and show price. mutableMapOf keeps
     * insertion order, so cards appear in the order each key first occurs in the loaded list.
     */
    val skuGroups = mutableMapOf<String, MutableList<SkuDetail>>()

    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Card currently selected; the buy button and card view pass it to onPayClicked together with
     * selectedIndex.
     */
    var selectedDetail: SkuDetail? = null
    /**
     * Set by onPayClicked from the tapped detail's isAutoRenewalItem().
     */
    var isAutoRenewal = false
    var selectedIndex = -1
    var fromSource = ""
    /**
     * Snapshot of the member-notice toggle, taken at pay time and sent as key_member_notice_state.
     */
    var memberNoticeChecked = false
    var priceText = ""
    var pageType = ""
    var productId = ""

    /**
     * Retry reloads with isRefresh = true, so the list comes from the network even when the screen
     * was opened from the splash source.
     */
    val retryDialog: RetryNetworkDialog by lazy {
        RetryNetworkDialog(this) {
            initData(true)
        }
    }

    val payWayAdapter = PayWayAdapter()

    /**
     * Order matters below: fromSource must be read from the intent before initData(false) runs,
     * because the request chooses between network and splash cache by comparing fromSource with
     * "splash".
     */
    override fun initData(savedInstanceState: Bundle?) {
        StatusBarHelper.setLightStatusBar(this, false)
        onBackPressedDispatcher.addCallback(this, MultipleProductBackCallback(this))
        // Members get no delay, everyone else 3000 ms, with 1000 ms ticks.
        val delay = if (isVipUser()) 0L else 3000L
        countDownTimer = CountDownTimer(
            delay, 1000L
        )
        countDownTimer?.setCallback(DelayTimerCallback(this))

        binding?.viewInsets?.let { view ->
            ViewCompat.setOnApplyWindowInsetsListener(view, InsetsListener(view, 2))
        }
        if (isVipUser()) {
            binding?.run {
                vipContainer.visibility = View.GONE
                vipNoticeLayout.visibility = View.GONE
            }
        }
        // repeatOnLifecycle re-runs updateUserInfo every time the screen reaches RESUMED, so the
        // header catches changes made on other screens.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                updateUserInfo()
            }
        }
        // The product list is wired only for non-members; members never call initData(false), so
        // the adapter would stay empty.
        if (!isVipUser()) {
            binding?.recyclerView?.adapter = payWayAdapter
            (binding?.recyclerView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Setting the animator to null drops all item animations, so card selection changes
            // redraw without fading.
            binding?.recyclerView?.itemAnimator = null
        }
        binding?.backButton?.setOnClickListener(ClickRouter(this))
        if (!isVipUser()) {
            // Translates slideView from 0 to the full screen width over 1000 ms, running once.
            slideAnimator?.cancel()
            val screenWidth = ScreenUtils.getScreenWidth(this@MultipleProductActivity)
            binding?.slideView?.let { view ->
                slideAnimator = ObjectAnimator.ofFloat(view, "translationX", 0f, screenWidth.toFloat())
                slideAnimator?.addListener(SlideAnimatorListener(this@MultipleProductActivity))
                slideAnimator?.duration = 1000
                slideAnimator?.start()

            }

            binding?.buyButton?.let { view ->
                animatorSet = AnimatorSet()
                // Keyframes 1 to 1.05 to 1 and then to 1.04 (1.03 on Y), played forward and back
                // forever, with the set's 1000 ms duration applied to both.
                val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.05f, 1f, 1.04f)
                val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.05f, 1f, 1.03f)

                animatorSet?.duration = 1000
                scaleXAnimator.repeatCount = ValueAnimator.INFINITE
                scaleYAnimator.repeatCount = ValueAnimator.INFINITE
                scaleXAnimator.repeatMode = ValueAnimator.REVERSE
                scaleYAnimator.repeatMode = ValueAnimator.REVERSE

                animatorSet?.playTogether(scaleXAnimator, scaleYAnimator)


                if (animatorSet?.isRunning == true) {
                    animatorSet?.cancel()
                }
                animatorSet?.start()
            }
            binding?.buyContainer?.startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.vip_button_scale)
            )

        }

        // The buy button and card view share one path, so both pay for the currently selected
        // card; throttleClick limits repeated taps.
        binding?.buyButton?.throttleClick {
            onPayClicked(selectedDetail, selectedIndex, false)
        }

        binding?.cardView?.throttleClick {
            onPayClicked(selectedDetail, selectedIndex, false)
        }

        binding?.agreeButton?.throttleClick {
            OpenVipNoticesAction.invoke(it)
        }

        binding?.contactButton?.throttleClick {
            OnContactClickListener.invoke(it)
        }

        // Each agreement title is wrapped in 《》 and placed in the bottom-info string. The
        // clickable spans are then found with indexOf, so the formatted string must contain both
        // wrapped titles, or setSpan gets a start of -1.
        val vipServiceAgreement =
            "《${getString(R.string.hello_vip_multiple_vip_service_agreement)}》"

        val vipAutoAgreement = "《${getString(R.string.hello_vip_multiple_auto_agreement)}》"

        val source = AppContextHolder.getString(R.string.hello_vip_multiple_bottom_info, vipServiceAgreement, vipAutoAgreement)

        val spannable = SpannableString(source)

        val vipAutoSpanIndex = source.indexOf(vipAutoAgreement)

        val vipServiceSpanIndex = source.indexOf(vipServiceAgreement)

        val vipServiceListener = VipAgreementClickListener(this)

        spannable.setSpan(RenewAgreementClickListener(this), vipAutoSpanIndex, vipAutoSpanIndex + vipAutoAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannable.setSpan(vipServiceListener, vipServiceSpanIndex, vipServiceSpanIndex + vipServiceAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding?.agreementText?.apply {
            // A transparent highlight stops a tapped link from being drawn with a colored
            // background.
            highlightColor = ContextCompat.getColor(this@MultipleProductActivity, R.color.ts_transparent_color)
            text = spannable
            // LinkMovementMethod is needed for the ClickableSpans to receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Toggles only the view's selected state; onPayClicked reads it later and reports it, and
        // it does not block payment.
        binding?.memberNotice?.throttleClick {
            binding?.memberNotice?.let { view ->
                view.isSelected = !view.isSelected
            }
        }

        // Used both as the event source and to pick the splash-cache branch in the request.
        fromSource = intent?.getStringExtra("fromSource") ?: ""

        if (!isVipUser()) {
            this@MultipleProductActivity.initData(false)
        }
        if (!isVipUser()) {

            // pay_show goes to ReportTracker only when its feature toggle is on; the bundle event
            // is always sent for non-members.
            val reportSettings = ReportTracker.settings
            if (FeatureToggle.isEnabled(reportSettings.key, reportSettings.defaultValue)) {
                ReportTracker.report("pay_show", null, false)
            }
            val bundle = Bundle().apply {
                putString("page", "multiple_product_page")
                putString("source", fromSource)
            }
            EventReporter.reportEventWithBundle(AppContextHolder.context, "pay_show_umeng", bundle)
        }

    }


    /**
     * Shows the loading dialog and runs the request through retryRequest. On success it rebuilds
     * skuGroups, picks the selected card, sets the layout manager and fills the adapter. An empty
     * or null result, or an error, shows the retry dialog.
     */
    fun initData(isRefresh: Boolean) {
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
        lifecycleScope.retryRequest<List<SkuDetail>> {
            request {
                val skuJson: String?
                if (isRefresh || fromSource != "splash") {
                    val skus = PayManager.fetchSkuList()
                    // A null or empty fetch leaves skuJson null, which makes the request return
                    // null and leads to the retry dialog.
                    if (skus.isNullOrEmpty()) {
                        skuJson = null
                    } else {
                        SkuDataHolder.replacePendingSkus(skus)
                        // The fetched list is serialized so the network and cache branches share
                        // the same parse step below.
                        skuJson = JsonUtils.toJson(skus)
                    }
                } else {
                    skuJson = AppComponents.splashCache().read()
                }
                if (!TextUtils.isEmpty(skuJson)) {
                    // Parses the JSON back into Sku objects, stores them as pending and builds
                    // type-2 details; that list is what onSuccess receives.
                    val skuList: List<Sku> = Gson().fromJson(skuJson, object : TypeToken<List<Sku>>() {}.type)
                    SkuDataHolder.replacePendingSkus(skuList)
                    SkuDataHolder.buildSkuDetails(2, skuList, false)
                } else {
                    null
                }
            }

            onFinally {
                // dismissLoading checks isShowing, so calling it from onFinally and again from
                // onSuccess or onError is harmless.
                dismissLoading()
            }

            onSuccess {
                dismissLoading()
                if (!it.isNullOrEmpty()) {
                    binding?.groupA?.visibility = View.VISIBLE
                    binding?.groupB?.visibility = View.VISIBLE
                    val dataList = arrayListOf<SkuDetail>()
                    // Cleared so a reload does not append to groups from an earlier load.
                    skuGroups.clear()

                    // Groups details by skuKey and remembers the key of any detail flagged as
                    // selected; if several are flagged, the last one wins. For example,
                    // Annual-1980 on channel 0, Annual-1980 on channel 1 and Monthly-300 give two
                    // groups and two cards.
                    it.forEach { detail ->
                        val key = skuKey(detail.sku)

                        if (detail.external?.isSelect == true) {
                            selectedSkuKey = key
                        }
                        if (skuGroups[key] != null) {
                            skuGroups[key]!!.add(detail)
                        } else {
                            skuGroups[key] = mutableListOf(detail)
                        }
                    }

                    // Only the first detail of each group becomes a card. If the selected flag was
                    // on a later sibling, it is copied onto that first detail, so the card shows
                    // as selected.
                    if (skuGroups.isNotEmpty()) {
                        skuGroups.forEach { entry ->
                            val firstItem = entry.value[0]
                            dataList.add(firstItem)
                            if (selectedSkuKey == entry.key) {
                                firstItem.external?.isSelect = true
                            }
                        }
                        // Finds the card position of the selected flag; with several flagged
                        // cards, the last index is kept.
                        dataList.forEachIndexed { index, skuDetail ->
                            if (skuDetail.external?.isSelect == true) {
                                selectedIndex = index
                                selectedSkuKey = skuKey(skuDetail.sku)
                                selectedDetail = skuDetail

                            }
                        }
                        // More than 3 cards scroll horizontally; 2 or 3 cards use a grid with one
                        // column per card; a single card uses 2 columns and fills half the width.
                        val layoutManager = if (dataList.size > 3) {
                            LinearLayoutManager(
                                this@MultipleProductActivity, LinearLayoutManager.HORIZONTAL, false
                            )
                        } else {
                            val spanCount = if (dataList.size > 1) {
                                dataList.size.coerceAtMost(3)
                            } else {
                                2
                            }
                            GridLayoutManager(
                                this@MultipleProductActivity, spanCount
                            )
                        }
                        binding?.recyclerView?.layoutManager = layoutManager
                        // When nothing was flagged, the first card is selected. Only this fallback
                        // updates the auto-renewal text here; otherwise that text is updated by
                        // code outside this load.
                        if (selectedDetail == null) {
                            val selectedPrice = dataList[0]
                            selectedPrice.external?.isSelect = true
                            selectedDetail = selectedPrice
                            selectedIndex = 0
                            updateAutoRenewalText(selectedPrice)
                        }
                        // Shows the channel radios and button text for the chosen card, which
                        // depends on skuGroups having just been rebuilt.
                        selectedDetail?.run {
                            updatePayWayOptions(this)
                        }
                        if (selectedDetail != null) {
                            updateSubmitButton()
                        }
                        payWayAdapter.items.clear()
                        payWayAdapter.items.addAll(dataList)
                        payWayAdapter.notifyItemChanged(0, payWayAdapter.items.size)
                    }


                    // Builds type-4 details from the pending list stored during the request; the
                    // first one becomes the offer used by onBuyVipClick.
                    val pendingSkuList = SkuDataHolder.buildSkuDetails(
                        4,
                        SkuDataHolder.pendingSkus, false
                    )

                    if (pendingSkuList.isNotEmpty()) {
                        pendingSku = pendingSkuList[0]
                    }
                } else {
                    // A successful call with no items is treated like an error.
                    showRetryDialog()
                }
            }

            onError {
                dismissLoading()
                showRetryDialog()
            }

        }
    }

    fun isVipUser(): Boolean {
        return UserPrefs.getInstance().isVip
    }

    /**
     * The per-card countdown timers are cancelled here together with the animators and delay
     * timer.
     */
    override fun onDestroy() {
        animatorSet?.cancel()
        slideAnimator?.cancel()
        payWayAdapter.countdownTimers.forEach {
            it.value.cancel()
        }
        countDownTimer?.cancel()
        super.onDestroy()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultipleProductBuySuccess(msgEvent: MsgEvent) {
        when (msgEvent.code) {
            // Code 5 means data refresh and only updates the header; the product list is not
            // reloaded.
            5 -> { // 数据刷新
                updateUserInfo()
            }
        }
    }

    /**
     * Finds the group for the card. For one SKU, only its own channel's radio is shown and checked
     * (payChannel 0 for WeChat, 1 for Alipay). For several, both radios are shown with WeChat
     * checked. When the key is not in skuGroups, the radios are left unchanged.
     */
    fun updatePayWayOptions(skuDetail: SkuDetail) {
        val size = (skuGroups[skuKey(skuDetail.sku)])?.size
        if (size == 1) {
            binding?.run {
                viewSpace.visibility = View.GONE
                rbWxPay.visibility =
                    if (skuDetail.sku.payChannel == 0) View.VISIBLE else View.GONE
                rbWxPay.isChecked = skuDetail.sku.payChannel == 0
                rbAlipay.visibility =
                    if (skuDetail.sku.payChannel == 1) View.VISIBLE else View.GONE
                rbAlipay.isChecked = skuDetail.sku.payChannel == 1
            }
        } else if (size != null && size > 1) {
            binding?.run {
                viewSpace.visibility = View.VISIBLE
                rbWxPay.visibility = View.VISIBLE
                rbWxPay.isChecked = true
                rbAlipay.visibility = View.VISIBLE
                rbAlipay.isChecked = false
            }
        }

        // Button text and tag always follow the given card, even when its group was not found.
        binding?.buyButton?.let {
            it.text = skuDetail.external?.btnText
        }
        updateSubmitButton()

    }

    /**
     * Shows the renewal line only for auto-renewal items, formatting subscribePrice with
     * PriceFormatter.changeF2Y together with the item's renewal period.
     */
    fun updateAutoRenewalText(selectedPrice: SkuDetail) {
        val isAutoRenewalItem = selectedPrice.isAutoRenewalItem()
        binding?.autoRenewalText?.visibility = if (isAutoRenewalItem) View.VISIBLE else View.GONE
        if (isAutoRenewalItem) {
            binding?.autoRenewalText?.text = AppContextHolder.getString(
                R.string.string_automatic_renewal,
                PriceFormatter.changeF2Y(selectedPrice.sku.subscribePrice.toString()),
                selectedPrice.getRenewalPeriod()
            )
        }
    }

    /**
     * The tag group is visible only when the selected detail has an external part with a non-empty
     * btnTag; otherwise it is hidden.
     */
    fun updateSubmitButton() {
        if (selectedDetail != null && selectedDetail?.external != null) {
            val btnTag = selectedDetail?.external?.btnTag

            if (btnTag != null && !TextUtils.isEmpty(btnTag)) {
                binding?.submitGroup?.visibility = View.VISIBLE
                binding?.submitTag?.text = btnTag
            } else {
                binding?.submitGroup?.visibility = View.GONE
            }

        } else {
            binding?.submitGroup?.visibility = View.GONE
        }
    }

    /**
     * Fills the nickname and avatar from stored user info. Without info, it shows the visitor text
     * and a themed placeholder avatar. It then switches the header between member and non-member
     * layouts.
     */
    fun updateUserInfo() {
        val userInfo: UserInfo? = UserPrefs.getInstance().userInfo
        userInfo?.let {
            if (!it.nickname.isNullOrBlank()) {
                binding?.nicknameText?.text = it.nickname
            } else {
                // With no nickname, a non-blank paymentThirdPlatformUserId in the session state
                // selects the no-nickname text; otherwise the visitor text is shown.
                val view = AppSession.userInfoState.value
                val loginByGoogle =
                    !view?.paymentThirdPlatformUserId.isNullOrBlank()
                val tip = if (loginByGoogle) {
                    R.string.ts_no_nickname_str
                } else {
                    R.string.ts_visitor
                }
                binding?.nicknameText?.text = getText(tip)
            }
            binding?.userAvatar?.let { image ->
                val errorRes: Int? = R.drawable.icon_ts_person
                // Both placeholder and error use the same person icon, so a null or failing URL
                // still shows an avatar.
                Glide.with(image.context).load(it.headerImgUrl).error(errorRes).placeholder(R.drawable.icon_ts_person).into(image)
            }
        } ?: run {
            binding?.nicknameText?.text = getString(R.string.ts_visitor)
            ThemeImageLoader.loadThemedImage(binding?.userAvatar, R.drawable.ic_placeholder_avatar)
        }

        if (UserPrefs.getInstance().isVip) {

            val vipFinishAt = UserPrefs.getInstance().vipFinishAt

            // -1 means a permanent membership; a positive value is formatted as yyyy-MM-dd. Zero
            // or other negative values leave vipTime unchanged.
            when {
                vipFinishAt == -1L -> {
                    binding?.vipTime?.text = getString(
                        R.string.ts_vip_forever
                    )
                }

                vipFinishAt > 0 -> {
                    binding?.vipTime?.text = getString(
                        R.string.ts_vip_finish_time_info,
                        DateFormatter.format(
                            vipFinishAt, "yyyy-MM-dd"
                        )
                    )
                }

            }
            binding?.vipIcon?.visibility = View.VISIBLE
            binding?.vipNoticeLayout?.visibility = View.GONE
            binding?.vipContainer?.visibility = View.GONE
        } else {
            binding?.vipTime?.text = (getString(R.string.string_not_yet_vip))
            binding?.vipIcon?.visibility = View.GONE
            binding?.vipNoticeLayout?.visibility = View.VISIBLE
            binding?.vipContainer?.visibility = View.VISIBLE
        }

        // Shown only for members whose membership is not permanent
        val hideForeverLabel =
            !UserPrefs.getInstance().isVip || UserPrefs.getInstance().prefs()
                .getBoolean("key_is_forever_vip", false)

        binding?.foreverTag?.visibility = if (hideForeverLabel) View.GONE else View.VISIBLE

    }

    /**
     * Runs when the user tries to leave. Without pendingSku, or with a price of 0 or less, the
     * screen just finishes. Otherwise the price string "¥" plus the formatted price goes to
     * PriceDisplayFunction, which wraps the block below.
     */
    fun onBuyVipClick() {
        pendingSku?.let {
            // The string given to the block is used as a countdown key. If that countdown has
            // expired, the screen finishes; otherwise the exit dialog is shown, but only while
            // RESUMED and when no earlier dialog is still showing.
            val block: (String) -> Unit = { tag ->
                if (VipManager.isCountdownExpired(tag)) {
                    finish()
                } else {
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        if (payDialog?.dialog?.isShowing != true) {
                            payDialog = VipExitDetainmentDialog.newInstance(it, "multiple_product_page")
                            payDialog?.showWithCallback(supportFragmentManager, MultipleProductDialogListener(this))
                        }
                    }
                }

            }
            val skuDetail = it.sku
            val function: (String) -> Unit = PriceDisplayFunction(skuDetail, 4, block)
            if (skuDetail != null && skuDetail.price > 0) {
                val formattedPrice = "¥" +
                        PriceFormatter.changeF2Y(skuDetail.price.toString())
                function.invoke(formattedPrice)
            } else {
                finish()
            }
        } ?: run {
            finish()
        }
    }


    /**
     * Built only in onCreateViewHolder with showStrikePrice false, so binding always hides the
     * strike container.
     */
    inner class PayWayViewHolder(
        val binding: ItemPayWayBinding,
        val showStrikePrice: Boolean,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * @description: 填价格、名称、分发点击事件和 item背景色切换
     */
    inner class PayWayAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = mutableListOf<SkuDetail>()

        /**
         * One running timer per skuId; binding again cancels the old timer before storing a new
         * one, so a recycled card never has two timers for the same SKU.
         */
        val countdownTimers = ConcurrentHashMap<String, CountDownTimer>()

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int,
        ): RecyclerView.ViewHolder {
            val view =
                layoutInflater.inflate(R.layout.item_pay_way_layout, parent, false)
            val binding = ItemPayWayBinding.bind(view)

            // items.size is read when each holder is created. With more than 3 items (the
            // horizontal layout), each card gets a fixed width and the title gets right padding.
            if (items.size > 3) {
                view.layoutParams.width =
                    parent.context.resources.getDimensionPixelSize(R.dimen.ts_dp_104)
                binding.title.setPadding(
                    0, 0, parent.context.resources.getDimensionPixelSize(R.dimen.ts_dp_6), 0
                )
            }

            return PayWayViewHolder(binding, false)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder, position: Int
        ) {
            val payWayViewHolder: PayWayViewHolder = holder as PayWayViewHolder
            val skuDetail = items[position]

            // The selected state drives the card background, matching the isSelect flag set during
            // loading or by the click listener.
            payWayViewHolder.binding.prodContainer.isSelected =
                skuDetail.external?.isSelect ?: false

            val skuTopScript = skuDetail.external?.skuTopScript

            if (skuTopScript.isNullOrEmpty()) {
                // INVISIBLE keeps the badge's space in the layout, unlike GONE.
                payWayViewHolder.binding.topScript.visibility = View.INVISIBLE
            } else {
                payWayViewHolder.binding.topScript.visibility = View.VISIBLE
                payWayViewHolder.binding.topScriptText.text =
                    skuDetail.external?.skuTopScript
            }

            payWayViewHolder.binding.skuName.text = skuDetail.sku.skuName

            if (payWayViewHolder.showStrikePrice) {

                payWayViewHolder.binding.strikeContainer.visibility = View.VISIBLE

                val fen =
                    skuDetail.sku.price

                if (fen > 0) {
                    payWayViewHolder.binding.strikePrice.visibility = View.VISIBLE
                    payWayViewHolder.binding.strikePrice.paint.flags =
                        Paint.STRIKE_THRU_TEXT_FLAG
                    val text =
                        "¥" + PriceFormatter.changeF2Y(
                            skuDetail.sku.price.toString()
                        )
                    payWayViewHolder.binding.strikePrice.text = text
                } else {
                    payWayViewHolder.binding.strikePrice.visibility = View.GONE
                }
            } else {
                payWayViewHolder.binding.strikeContainer.visibility = View.GONE
            }

            // Countdown cards whose timer has not expired show the show price with the countdown
            // label in place of the price label. The bindingAdapter check confirms the holder is
            // still attached to this adapter before it is cast.
            if (skuDetail.isShowCountdown()) {
                if (!VipManager.isCountdownExpired(
                        skuDetail.sku.skuId
                    ) && payWayViewHolder.bindingAdapter is PayWayAdapter
                ) {
                    payWayViewHolder.binding.showPrice.text = PriceFormatter.changeF2Y(skuDetail.sku.showPrice.toString())
                    payWayViewHolder.binding.priceLabel.visibility = View.GONE
                    payWayViewHolder.binding.countdownLabel.visibility = View.VISIBLE
                    val bindingAdapter: PayWayAdapter =
                        payWayViewHolder.bindingAdapter as PayWayAdapter
                    val oldTimer = bindingAdapter.countdownTimers[skuDetail.sku.skuId]
                    if (oldTimer != null) {
                        oldTimer.cancel()
                    }
                    // The timer runs for the remaining time returned by VipManager, ticking every
                    // 10 ms, and SkuTimerCallback updates this holder.
                    val timerInterval = 10L
                    val newTimer = CountDownTimer(
                        VipManager.getRemainingTime(skuDetail.sku.skuId), timerInterval
                    )
                    bindingAdapter.countdownTimers[skuDetail.sku.skuId] = newTimer

                    newTimer.setCallback(SkuTimerCallback(payWayViewHolder, bindingAdapter, skuDetail, this@MultipleProductActivity))
                }
            } else {
                payWayViewHolder.binding.countdownLabel.visibility = View.GONE
                payWayViewHolder.binding.priceLabel.visibility = View.VISIBLE
                payWayViewHolder.binding.showPrice.text = PriceFormatter.changeF2Y(skuDetail.sku.showPrice.toString())
                payWayViewHolder.binding.priceLabel.text = skuDetail.sku.detail
            }

            // A new listener is set on each bind, so a recycled view always acts on the detail it
            // currently shows.
            val prodContainer = payWayViewHolder.binding.prodContainer
            prodContainer.setOnClickListener(
                ProductClickListener(
                    this@MultipleProductActivity,
                    payWayViewHolder,
                    skuDetail
                )
            )
        }

    }

    /**
     * Cards are grouped by name plus show price. For example, skuName "Annual" with showPrice 1980
     * gives "Annual-1980", and two SKUs with that key become one card.
     */
    fun skuKey(sku: Sku): String {
        return "${sku.skuName}-${sku.showPrice}"
    }

    /**
     * For a missing or single-item group, the detail's own SKU is paid. Otherwise the checked
     * radio selects the channel, and the last group member with that payChannel is used, falling
     * back to group[0] when none matches. For example, with Alipay checked and channels [0, 1],
     * the second member is paid.
     */
    fun purchaseSelectedSku(skuDetail: SkuDetail) {
        val group = skuGroups[skuKey(skuDetail.sku)]
        val sku = if (group.isNullOrEmpty() || group.size == 1) {
            skuDetail.sku
        } else {
            // 0: WeChat Pay, 1: Alipay
            val payChannel = if (binding?.rbWxPay?.isChecked == true) 0 else 1
            var selSku = group[0]
            for (item in group) {
                if (payChannel == item.sku.payChannel) {
                    selSku = item
                }
            }
            selSku.sku
        }
        // PaySuccessTracker and MultiplePayFailCallback receive this activity and handle the
        // payment result.
        PayManager.pay(
            this,
            sku,
            PaySuccessTracker(this),
            MultiplePayFailCallback(this)
        )
    }

    fun dismissLoading() {
        if (loadingDialog.isShowing){
            loadingDialog.dismiss()
        }
    }

    fun showRetryDialog() {
        if (!retryDialog.isShowing) {
            retryDialog.show()
        }
    }

    /**
     * Reports the click, stores the pay context (auto-renewal, notice state, price text, page
     * type, product id) and then pays.
     */
    fun onPayClicked(
        skuDetail: SkuDetail?, selectedIndex: Int, fromCloseDialog: Boolean,
    ) {
        // Without a network, a toast is shown but the method continues.
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.context)) {
            ToastUtils.show(R.string.ts_net_error)
        }
        val reportSettings = ReportTracker.settings
        if (FeatureToggle.isEnabled(reportSettings.key, reportSettings.defaultValue)) {
            ReportTracker.report("pay_click", null, false)
        }
        isAutoRenewal = skuDetail != null && skuDetail.isAutoRenewalItem()
        if (skuDetail != null) {
            memberNoticeChecked = binding?.memberNotice?.isSelected ?: false

            var priceText = ""
            skuDetail.sku?.run {
                priceText = PriceFormatter.changeF2Y(this.showPrice.toString())
            }
            this@MultipleProductActivity.priceText = priceText

            // A tap from the exit dialog is reported with this page as its source; a direct tap
            // uses the screen's own fromSource.
            pageType = if (fromCloseDialog) "vip_exit_dialog" else "multiple_product_page"

            val reportAction = if (fromCloseDialog) {
                "multiple_product_page"
            } else {
                fromSource
            }
            // Payment runs only when getPaySku returns a SKU for the index; that SKU gives the
            // reported product_id, while purchaseSelectedSku still picks the SKU from the group by
            // channel.
            skuDetail.getPaySku(selectedIndex)?.let {
                productId = it.skuId
                val bundle = Bundle().apply {
                    putString("page", pageType)
                    putString("source", reportAction)
                    putString("product_id", productId)

                    putString(
                        "key_member_notice_state",
                        if(this@MultipleProductActivity.memberNoticeChecked) "selected" else "notSelected"
                    )
                }
                EventReporter.reportEventWithBundle(
                    AppContextHolder.context,
                    "pay_click_umeng",
                    bundle
                )
                purchaseSelectedSku(skuDetail)
            }
        }
    }


    /**
     * Link span that draws in the given color (the link colour when none is given) without
     * underline or shadow.
     */
    abstract class ColorClickableSpan(val colorString: String) : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // A non-empty colorString must be in a format Color.parseColor accepts, such as
            // #RRGGBB, or drawing throws IllegalArgumentException.
            if (colorString.isNotEmpty()) ds.color = Color.parseColor(colorString)
            ds.isUnderlineText = false
            ds.clearShadowLayer()
        }
    }
}
