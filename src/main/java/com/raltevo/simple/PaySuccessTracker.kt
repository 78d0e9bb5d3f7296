/*
 * Handles a successful purchase from the multi-product screen. If the activity is still alive, it
 * starts a user info sync on the main thread of the app-wide scope, passing a refresh coroutine
 * built for the activity. It always sends the gated report events and one bundled event with page,
 * source, product and price.
 */
package com.raltevo.simple

import android.os.Bundle
import com.raltevo.simple.module.multiple.MultipleProductActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 支付成功回调统一处理
 */
class PaySuccessTracker(private val activity: MultipleProductActivity) : (Sku) -> Unit {
    override fun invoke(it: Sku) {
        // A finishing or destroyed activity skips only the sync, and reporting continues.
        if (!activity.isFinishing && !activity.isDestroyed) {
            val refresh = PaySuccessCoroutine(activity)
            AppScope.scope.launch(AppScope.context + Dispatchers.Main, block = UserInfoSyncLambda(null, refresh))
        }
        val config = ReportTracker.reportConfig
        // Each report is sent only when the feature toggle check on the report config passes.
        if (FeatureToggle.isEnabled(config.primary, config.secondary)) {
            ReportTracker.report("pay_success", null, false)
        }
        val configA = ReportTracker.reportConfig
        if (FeatureToggle.isEnabled(configA.primary, configA.secondary)) {
            ReportTracker.report("pay_success_a", null, false)
        }
        EventReporter.reportEventWithBundle(AppContextHolder.context, "pay_success_umeng", Bundle().apply {
            putString("page", activity.pageType)
            // The source is read from the activity itself here.
            putString("source", activity.fromSource)
            putString("product_id", activity.productId)
            putString("price", activity.priceText)
        })
    }
}
