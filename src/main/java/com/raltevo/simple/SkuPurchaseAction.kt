/*
 * Runs when a purchase is triggered. If the member notice is selected, it pays for the given SKU
 * directly, with success and failure handlers tied to the source. Otherwise it shows a dialog for
 * the activity's default SKU.
 */
package com.raltevo.simple

import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity

internal class SkuPurchaseAction(
    private val activity: NewMultipleProductActivity,
    private val source: String,
    private val sku: Sku?,
) : () -> Unit {
    override fun invoke() {
        if (activity.memberNoticeSelected) {
            PayManager.pay(
                activity,
                sku!!,
                NewPaySuccessTracker(
                    activity,
                    source
                ),
                NewMultiplePayFailCallback(
                    activity,
                    source
                )
            )
        } else {
            // Nothing is shown when there is no default SKU.
            activity.findDefaultSku()?.run {
                DialogHelper.newInstance().apply {
                    listener = PurchaseResultListener(this@SkuPurchaseAction.activity, this, this@run, source)
                }.showWithSku(this, activity.supportFragmentManager)
            }
        }
    }

}
