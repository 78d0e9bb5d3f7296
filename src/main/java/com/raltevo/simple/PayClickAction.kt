/*
 * Click handler for VipExitDetainmentDialog that picks a pay channel, reports the click and passes
 * the channel to the dialog's callback. A selected optionOne gives 0, otherwise a selected
 * optionTwo gives 1, and with neither selected the SKU's own payChannel is used.
 */
package com.raltevo.simple

import android.os.Bundle
import android.view.View
import com.raltevo.simple.bean.sub.SkuDetail
import kotlin.jvm.internal.Lambda

class PayClickAction(val dialog: VipExitDetainmentDialog, val skuDetail: SkuDetail) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        val channel = if (dialog.viewBinding.optionOne.isSelected) {
            0
        } else if (dialog.viewBinding.optionTwo.isSelected) {
            1
        } else {
            skuDetail.sku.payChannel
        }
        val reportConfig = ReportTracker.config
        if (FeatureToggle.isEnabled(reportConfig.first, reportConfig.second)) {
            ReportTracker.report("pay_click", null, false)
        }
        val source = dialog.fromSource
        val productId = channel.toString()
        val bundle = Bundle()
        bundle.putString("page", "vip_exit_dialog")
        bundle.putString("source", source)
        // product_id carries the channel number as text, for example "1" when optionTwo is
        // selected.
        bundle.putString("product_id", productId)
        bundle.putString("key_member_notice_state", "notSelected")
        EventReporter.reportEventWithBundle(AppContextHolder.appContext, "pay_click_umeng", bundle)

        // Runs after both reports; when callback is null the click is only reported.
        dialog.callback?.onOptionSelected(dialog, channel)
    }
}
