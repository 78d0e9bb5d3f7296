/*
 * Runs after a single-product purchase succeeds. It launches UserInfoSyncLambda with a
 * VipPaymentResultHandler when the activity is still alive, then sends two tracking events under
 * the same feature toggle. Last, it reports an analytics bundle with page, source, product id and
 * price.
 */
package com.raltevo.simple

import android.os.Bundle
import com.raltevo.simple.module.vip.VipSingleItemActivity
import kotlin.jvm.internal.Lambda

class PaySuccessAction(private val activity: VipSingleItemActivity, extra: String, private val productId: String, private val price: String) : Function1<Sku, Unit>, Lambda<Unit>(1) {
    override fun invoke(sku: Sku) {
        // A finishing or destroyed activity skips the coroutine, but all the tracking below still
        // runs.
        if (!activity.isFinishing && !activity.isDestroyed) {
            val resultHandler = VipPaymentResultHandler(activity)
            CoroutineLauncher.launch(CoroutineScopes.scope, CoroutineScopes.context + DispatcherHolder.dispatcher, 0, UserInfoSyncLambda(null, resultHandler), 2, null)
        }
        if (FeatureToggle.isEnabled(ReportTracker.config.first, ReportTracker.config.second)) {
            ReportTracker.track("pay_success", null, false)
        }
        if (FeatureToggle.isEnabled(ReportTracker.config.first, ReportTracker.config.second)) {
            ReportTracker.track("pay_success_a", null, false)
        }
        val fromSource = activity.fromSource
        val bundle = Bundle()
        bundle.putString("page", "single_product_page")
        bundle.putString("source", fromSource)
        bundle.putString("product_id", productId)
        bundle.putString("price", price)
        EventReporter.reportEventWithBundle(AppContextHolder.context, "pay_success_umeng", bundle)
    }
}
