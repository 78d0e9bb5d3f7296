/*
 * Purchase button handler: reads isOtherPayUnchecked and the activity's default SKU, then starts
 * payment with them only when a default SKU exists.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity

class PurchaseClickAction(private val activity: NewMultipleProductActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val isOtherPayChecked = NewMultipleProductActivity.isOtherPayUnchecked(activity)
        val defaultSku = activity.findDefaultSku()
        defaultSku?.let { skuDetail ->
            NewMultipleProductActivity.onPayClick(activity, skuDetail, isOtherPayChecked, false)
        }
    }

}
