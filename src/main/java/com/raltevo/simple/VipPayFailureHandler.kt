/*
 * Handles a failed purchase on the single-item VIP page. Unless the activity is finishing or
 * destroyed, it shows a payment-error toast. It then reports a "pay_fail" event carrying page,
 * source, product id, price and the integer failure code as the reason.
 */
package com.raltevo.simple

import android.os.Bundle
import com.raltevo.simple.module.vip.VipSingleItemActivity
import com.universal.translator.R

class VipPayFailureHandler(
    private val activity: VipSingleItemActivity,
    private val productId: String,
    private val price: String
) : (Sku, Int, String) -> Unit {

    override fun invoke(p1: Sku, p2: Int, p3: String) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            ToastUtils.showToast(R.string.ts_vip_pay_error)
            val fromSource = activity.fromSource
            // The numeric code is sent as text, for example 3 becomes "3".
            val reason = p2.toString()
            val bundle = Bundle()
            bundle.putString("page", "single_product_page")
            bundle.putString("source", fromSource)
            bundle.putString("product_id", productId)
            bundle.putString("reason", reason)
            bundle.putString("price", price)
            EventReporter.reportEventWithBundle(
                AppContextHolder.context,
                "pay_fail",
                bundle
            )
        }
    }
}
