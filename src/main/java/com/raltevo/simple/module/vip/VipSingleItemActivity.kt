/*
 * Shows the single-product VIP purchase page. initData wires the view model, EventBus, click
 * handlers, pay-card animations, a looping comment pager, a lifecycle collector and back handling.
 * It then dispatches InitAction with the source and reports the page show. onResume starts the
 * animations, and onPause stops them and clears handler posts tagged "looper_token". onDestroy
 * dismisses the retry dialog, unregisters from EventBus and cancels the timer. Payments go through
 * handleProductClick, which hands the SKU to PayManager with success and failure handlers.
 */
package com.raltevo.simple.module.vip

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import com.raltevo.simple.AppContextHolder
import com.raltevo.simple.BaseBindingActivity
import com.raltevo.simple.CountDownTimer
import com.raltevo.simple.EventReporter
import com.raltevo.simple.ExperiencePlanInsetsListener
import com.raltevo.simple.FeatureToggle
import com.raltevo.simple.LoadingDialogFragment
import com.raltevo.simple.LoopingAdapter
import com.raltevo.simple.MainHandler
import com.raltevo.simple.PayManager
import com.raltevo.simple.PaySuccessAction
import com.raltevo.simple.ReportTracker
import com.raltevo.simple.RetryNetworkDialog
import com.raltevo.simple.ScaleInPageTransformer
import com.raltevo.simple.ScreenUtils
import com.raltevo.simple.Sku
import com.raltevo.simple.TypedRunnable
import com.raltevo.simple.VipAnimationEndListener
import com.raltevo.simple.VipBinding
import com.raltevo.simple.VipCommentItemBinder
import com.raltevo.simple.VipCountDownCallback
import com.raltevo.simple.VipPageChangeCallback
import com.raltevo.simple.VipPayFailureHandler
import com.raltevo.simple.bean.VipSingleCommentBean
import com.raltevo.simple.click
import com.raltevo.simple.event.MsgEvent
import com.universal.translator.R
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipSingleItemActivity : BaseBindingActivity<VipBinding>(R.layout.activity_vip_single_item) {
    @JvmField var viewModel: VipSingleViewModel? = null
    val autoScrollRunnable: Runnable = TypedRunnable(this)
    private val dialogLazy = lazy { RetryNetworkDialog(this) { finish() } }
    val dialog: RetryNetworkDialog by dialogLazy
    var pulseAnimatorSet: AnimatorSet? = null
    var slideAnimator: ObjectAnimator? = null
    var pendingTask: LoadingDialogFragment? = null
    @JvmField var isPaySuccess: Boolean = false
    var countDownTimer: CountDownTimer? = null
    @JvmField var isResumed: Boolean = false
    var isCountingDown = false
    // 从哪里过来
    var fromSource: String = ""

    override fun initData(savedInstanceState: Bundle?) {
        viewModel = obtainViewModel(VipSingleViewModel::class.java)
        // A null intent or missing extra leaves fromSource as an empty string.
        fromSource = intent?.getStringExtra("fromSource") ?: ""
        // Needed for onMultipleProductBuySuccess to receive MsgEvent; paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        // ==== 设置顶部内边距 ====
        binding?.rootLayout?.let { rootLayout ->
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout, ExperiencePlanInsetsListener(rootLayout, 4))
        }
        // ==== 设置提交按钮点击事件 ====
        binding?.submitButton?.click(action = PayClickLambda(this))
        binding?.payCard?.run {
            click {
                // If no SKU is selected, return@click makes the tap do nothing.
                handleProductClick(this@VipSingleItemActivity, this@VipSingleItemActivity.viewModel?.selectedSku?.sku ?: return@click)
            }
            // 脉搏动画（循环放大缩小）
            pulseAnimatorSet = AnimatorSet().apply {
                val scaleX = ObjectAnimator.ofFloat(this@run, "scaleX", 1f, 1.05f, 1f, 1.04f)
                val scaleY = ObjectAnimator.ofFloat(this@run, "scaleY", 1f, 1.05f, 1f, 1.03f)
                duration = 1000
                scaleX.repeatCount = ValueAnimator.INFINITE
                scaleY.repeatCount = ValueAnimator.INFINITE
                scaleX.repeatMode = ValueAnimator.REVERSE
                scaleY.repeatMode = ValueAnimator.REVERSE
                playTogether(scaleX, scaleY)
            }

            // 高光动画（左右滑动）
            binding?.slideImage?.run {
                // Travel runs from 0 to the screen width minus 26dp. For example, a 1080 px screen
                // at 3x density gives 1080 − 78 = 1002 px. No repeat count is set, so one start
                // plays once.
                slideAnimator = ObjectAnimator.ofFloat(
                    this, "translationX",
                    0f, ScreenUtils.getScreenWidth(context).toFloat() - ScreenUtils.dpToPx(26f)
                ).apply {
                    addListener(VipAnimationEndListener(this@VipSingleItemActivity))
                    duration = 1000
                }
            }
        }
        binding?.monthlyPlanView?.click(action = MonthlyPlanSelectLambda(this))
        binding?.yearlyPlanView?.click(action = YearlyPlanSelectLambda(this))
        // ==== 设置评论区域 ====
        binding?.commentPager?.run {
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            // Assumes the pager's first child is its RecyclerView; any other view here throws
            // ClassCastException.
            val recyclerView = getChildAt(0) as RecyclerView
            with(recyclerView) {
                // 36dp side padding with clipping off lets neighbouring pages show at the edges.
                val padding = ScreenUtils.dpToPx(36f)
                setPadding(padding, 0, padding, 0)
                clipChildren = false
                clipToPadding = false
            }
            // 设置页面变换器
            val transformer = CompositePageTransformer()
            transformer.addTransformer(ScaleInPageTransformer())
            setPageTransformer(transformer)
            val commentBinder by lazy { VipCommentItemBinder() }
            // 创建 LoopingAdapter 实例
            val commentAdapter = LoopingAdapter<VipSingleCommentBean>()
            // 注册 ViewBinder
            commentAdapter.register(VipSingleCommentBean::class.java, commentBinder)
            // 设置适配器
            adapter = commentAdapter
            // 设置数据（使用 VipSingleCommentBean.list）
            commentAdapter.setItems(VipSingleCommentBean.list)
            // 设置当前页为中间，实现无限滚动
            setCurrentItem(Int.MAX_VALUE / 2, false)

            // 监听页面变化事件
            registerOnPageChangeCallback(VipPageChangeCallback(this@VipSingleItemActivity))
        }
        binding?.agreeCheck?.click(action = AgreementToggleLambda(this))
        // Runs in lifecycleScope, so the collector is cancelled when the activity is destroyed.
        lifecycleScope.launch { VipLifecycleCollector(this@VipSingleItemActivity).run() }
        // 使用 onBackPressedDispatcher 处理返回事件
        onBackPressedDispatcher.addCallback(this, VipBackPressCallback(this@VipSingleItemActivity))
        // 初始化倒计时
        countDownTimer = CountDownTimer(3000L, 1000L)
        countDownTimer?.setCallback(VipCountDownCallback(this))
        viewModel?.dispatch(VipAction.InitAction(fromSource, false))
        // 上报支付页展示
        val reportSettings = ReportTracker.settings
        // This report depends on the feature toggle, while monitorPayShow below always reports.
        if (FeatureToggle.isEnabled(reportSettings.key, reportSettings.defaultValue)) {
            ReportTracker.report("pay_show", null, false)
        }
        monitorPayShow(fromSource)
    }

    override fun onDestroy() {
        // Reading dialog here creates it through the lazy delegate if it was never used.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        countDownTimer?.cancel()
    }

    /**
     * EventBus接收购买事件
     *
     * @param msgEvent 购买成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultipleProductBuySuccess(msgEvent: MsgEvent) {
        // Only code 1 closes the page; other codes are ignored.
        if (msgEvent.code == 1) {
            finish()
        }
    }

    companion object {
        const val DEFAULT_PAGE_ITEM: Int = 0
        /** 发起单品支付 */
        fun handleProductClick(activity: VipSingleItemActivity, sku: Sku) {
            // The same page name and string price go to both handlers. The name matches what
            // monitorPayShow reports.
            PayManager.pay(
                activity,
                sku,
                PaySuccessAction(activity, "single_product_page", sku.skuId, sku.showPrice.toString()),
                VipPayFailureHandler(activity, sku.skuId, sku.showPrice.toString())
            )
        }
    }
    /**
     * 支付观测
     *
     * @param fromSource 支付入口
     */
    private fun monitorPayShow(fromSource: String) {
        val bundle = Bundle()
        bundle.putString("page", "single_product_page")
        bundle.putString("source", fromSource)
        EventReporter.reportEventWithBundle(AppContextHolder.context, "pay_show_umeng", bundle)
    }
    override fun onPause() {
        super.onPause()
        // Stopping here and restarting in onResume keeps the infinite pulse from running while the
        // page is not visible.
        pulseAnimatorSet?.cancel()
        pulseAnimatorSet?.end()
        slideAnimator?.cancel()
        slideAnimator?.end()
        // Removes only pending callbacks and messages posted with this token object; other posts
        // on the shared handler stay queued.
        MainHandler.handler.removeCallbacksAndMessages("looper_token")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the animations built in initData start
        // here.
        pulseAnimatorSet?.start()
        slideAnimator?.start()
    }
}
