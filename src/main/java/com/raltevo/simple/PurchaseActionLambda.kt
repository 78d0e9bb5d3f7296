/*
 * Purchase trigger. Unless memberNoticeChecked is set, it first shows a SKU dialog for the
 * activity's selected detail; otherwise it buys the given detail directly.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.sub.SkuDetail
import com.raltevo.simple.module.multiple.MultipleProductActivity

class PurchaseActionLambda(
    val activity: MultipleProductActivity,
    val detail: SkuDetail
) : Function0<Unit> {

    override operator fun invoke() {

        // The dialog uses selectedDetail, not detail, and if selectedDetail is null nothing
        // happens.
        if (!activity.memberNoticeChecked) {
            activity.selectedDetail?.let { selected ->
                val dialog = DialogHelper.newInstance()
                dialog.listener = ProductSelectListener(activity, dialog, selected)
                dialog.showWithSku(selected, activity.supportFragmentManager)
            }
        } else {
            MultipleProductActivity.purchaseSelectedSku(activity, detail)
        }
    }
}
