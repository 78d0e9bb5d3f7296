/*
 * Acts as a payment-failure callback for MultipleProductActivity. While the activity is still
 * alive, it shows an error toast and reports a "pay_fail" event. The event carries the page,
 * source, product and price read from the activity, plus the Int argument as the reason.
 */
package com.raltevo.simple

import android.os.Bundle
import com.raltevo.simple.module.multiple.MultipleProductActivity
import com.universal.translator.R

class MultiplePayFailCallback(
    private val activity: MultipleProductActivity,
) : (Sku, Int, String) -> Unit {

    override fun invoke(p1: Sku, p2: Int, p3: String) {
        // A screen that is finishing or already destroyed gets no toast and no event.
        if (!activity.isFinishing && !activity.isDestroyed) {
            ToastUtils.showToast(R.string.ts_vip_pay_error)
            EventReporter.reportEventWithBundle(
                AppContextHolder.context, "pay_fail",
                Bundle().apply {
                    this.putString("page", activity.pageType)
                    this.putString("source", activity.fromSource)
                    this.putString("product_id", activity.productId)
                    this.putString("reason", p2.toString())
                    this.putString("price", activity.priceText)
                }
            )
        }
    }
}
