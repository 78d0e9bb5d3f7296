/*
 * Fetches subscription info and writes the next charge time, amount, pay channel and renew button
 * state into the activity's views. Missing or non-positive values fall back to a no-info string.
 */
package com.raltevo.simple

import com.tools.pay.R
import com.tools.pay.ui.SubInfoActivity
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 用于更新界面上订阅相关信息
 */
class SubInfoUpdater(private val activity: SubInfoActivity) {

    suspend fun updateInfo() {
        // Suspends while the info is fetched. A null result makes every text fall back and
        // disables the button.
        val dp = PayManager.fetchSubscribeInfo()
        activity.mBinding.apply {
            //更新下一次订阅时间
            nextTimeText.text = dp?.nextTime?.run {
                if (this > 0L) {
                    try {
                        // The value is formatted as epoch milliseconds, and a formatting error
                        // leaves the text empty.
                        SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(this)
                    } catch (_: Exception) {
                        ""
                    }
                } else {
                    activity.getString(R.string.pay_sdk_no_sub_info)
                }
            } ?: activity.getString(R.string.pay_sdk_no_sub_info)
            //更新扣费金额
            amountText.text = dp?.amount?.run {
                if (this > 0L) {
                    // The amount is divided by 100, so 1999 shows as 19.99元.
                    this.div(100.toFloat()).toString() + "元"
                } else {
                    activity.getString(R.string.pay_sdk_no_sub_info)
                }
            } ?: activity.getString(R.string.pay_sdk_no_sub_info)
            //更新支付渠道
            payChannelText.text = dp?.payChannel?.run {
                PayManager.getPayAppName(this)
            } ?: activity.getString(R.string.pay_sdk_no_sub_info)
            //更新按钮状态
            renewButton.isEnabled = (dp != null && dp.renewalStatus == 1)
        }
    }
}
