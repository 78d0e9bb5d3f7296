package com.raltevo.simple

import com.raltevo.simple.bean.sub.SkuDetail
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.universal.translator.R

/**
 * The agreement dialog of the product page: agreeing marks the member notice agreed and pays the
 * product by the checked channel. Without network only a toast shows and nothing is paid.
 */
class PurchaseResultListener(
    private val activity: NewMultipleProductActivity,
    private val dialog: DialogHelper,
    private val detail: SkuDetail,
    private val source: String,
) : DialogHelper.DialogListener {
    override fun onAgree() {
        // Checked first, so offline nothing is marked agreed.
        if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.appContext)) {
            ToastUtils.showToast(R.string.ts_net_error)
            return
        }
        // The field and the check box are set together so the page state and the view agree.
        activity.memberNoticeSelected = true
        activity.binding?.memberNotice?.isSelected = true
        // WeChat when the other channel is unchecked, otherwise Alipay.
        val payWay = if (NewMultipleProductActivity.isOtherPayUnchecked(activity)) SkuDetail.PAY_WAY_WX else SkuDetail.PAY_WAY_ZFB
        // Falls back to the detail's own sku when it has none for that channel.
        val sku = detail.getPaySku(payWay) ?: detail.sku
        SkuPurchaseAction(activity, source, sku).invoke()
        // Closed only after the purchase has started.
        dialog.dismiss()
    }
}
