/*
 * Acts as the payment-failure callback for NewMultipleProductActivity. It shows an error toast and
 * reports "pay_fail" only while the activity is alive. The event's page, product and price come
 * from the activity, its source comes from the constructor argument, and its reason is the Int
 * argument as text.
 */
package com.raltevo.simple

import android.os.Bundle
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.universal.translator.R

class NewMultiplePayFailCallback(
    private val activity: NewMultipleProductActivity,
    private val source: String,
) : (Sku, Int, String) -> Unit {

    override fun invoke(p1: Sku, p2: Int, p3: String) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            ToastUtils.showToast(R.string.ts_vip_pay_error)
            EventReporter.reportEventWithBundle(
                AppContextHolder.context, "pay_fail",
                Bundle().apply {
                    this.putString("page", activity.pageType)
                    // The source is the value captured at construction, not a field read from the
                    // activity.
                    this.putString("source",  source)
                    this.putString("product_id", activity.productId)
                    this.putString("reason", p2.toString())
                    this.putString("price", activity.priceText)
                }
            )
        }
    }
}
