/*
 * Confirmation handler for buying a chosen SKU: with no network it only shows an error toast and
 * leaves the dialog open; otherwise it selects the member notice, starts the purchase for detail
 * and dismisses the dialog.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.sub.SkuDetail
import com.raltevo.simple.module.multiple.MultipleProductActivity
import com.universal.translator.R

class ProductSelectListener(
    private val activity: MultipleProductActivity,
    private val dialog: DialogHelper,
    private val detail: SkuDetail
) :
    DialogHelper.DialogListener {
    override fun onAgree() {
        if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.appContext)) {
            ToastUtils.showToast(R.string.ts_net_error)
            return
        }
        activity.binding?.memberNotice?.isSelected = true
        MultipleProductActivity.purchaseSelectedSku(activity, detail)
        dialog.dismiss()
    }
}
