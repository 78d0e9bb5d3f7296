/*
 * Cancels the subscription from the subscription info screen inside a coroutine, showing a loading
 * indicator around the suspending call, then shows one of three dialogs based on the outcome.
 * Success and the error code H4041 each get their own dismiss listener. Any other failure shows a
 * button that opens Alipay instead.
 */
package com.raltevo.simple

import com.tools.pay.R
import com.tools.pay.ui.SubInfoActivity

/**
 * 发起协程取消订阅
 */
class CancelSubscriptionCoroutine(@JvmField val activity: SubInfoActivity) {
    suspend fun run() {
        SubscriptionManager.showLoading(activity)
        // A null response counts as failure; its error code is then null too, so it falls through
        // to the generic failure dialog.
        val res = SubscriptionManager.cancelSubscription()
        SubscriptionManager.hideLoading(activity)
        if (res?.message?.isSuccess == true){
            AlertDialogBuilder(activity).run {
                AlertDialogBuilder.setMessage(this, activity.getString(R.string.pay_sdk_cancel_sub_suc))
                setOkButton(activity.getString(R.string.ok),null)
                setOnDismissListener(SubInfoDismissListener(activity))
                show()
            }
        }else{
            val code = res?.message?.errorCode
            if (code == "H4041"){
                AlertDialogBuilder(activity).run {
                    AlertDialogBuilder.setMessage(this, activity.getString(R.string.pay_sdk_cancel_sub_doing))
                    setOkButton(activity.getString(R.string.ok),null)
                    setOnDismissListener(SubInfoDismissListener2(activity))
                    show()
                }
            }else{
                AlertDialogBuilder(activity).run {
                    AlertDialogBuilder.setMessage(this, activity.getString(R.string.pay_sdk_cancel_sub_fail))
                    setActionButton(activity.getString(R.string.pay_sdk_open_alipay),AlipayLaunchClickListener.INSTANCE)
                    show()
                }
            }

        }


    }


}
