/*
 * Pay click handler: passes the activity's selected SKU to onPayClicked, with 0 when rbWxPay is
 * checked, 1 when it is unchecked or missing, and false.
 */
package com.raltevo.simple

import android.view.View

import com.raltevo.simple.bean.sub.SkuDetail
import com.raltevo.simple.module.multiple.MultipleProductActivity

class MultipleProductPurchaseClick(private val activity: MultipleProductActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        val sku: SkuDetail? = activity.selectedDetail
        val isAgreeTerms = activity.binding?.rbWxPay?.isChecked == true
        MultipleProductActivity.onPayClicked(activity, sku, if (isAgreeTerms) 0 else 1, false)
    }
}
