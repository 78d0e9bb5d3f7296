/*
 * Runs after a payment result. Only when UserPrefs reports VIP does it show a success toast and
 * then the success dialog; the userInfo argument is ignored.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.UserInfo
import com.raltevo.simple.module.vip.VipSingleItemActivity
import com.universal.translator.R

internal class VipPaymentResultHandler(private val activity: VipSingleItemActivity) : Function1<UserInfo?, Unit> {
    override fun invoke(userInfo: UserInfo?) {
        if (UserPrefs.instance.isVip) {
            ToastUtils.showToast(R.string.ts_vip_pay_suc)
            // Both branches show the same dialog and differ only in the action passed to it,
            // chosen by whether the activity is resumed.
            if (activity.isResumed) {
                val successDialog = ForeverVipBuySuccessDialog.newInstance()
                successDialog.showDialog(activity.supportFragmentManager, FinishActivityAction4(activity))
            } else {
                val payDialog = ForeverVipBuySuccessDialog.newInstance()
                payDialog.showDialog(activity.supportFragmentManager, VipSingleItemFinisher(activity))
            }
        }
    }
}
