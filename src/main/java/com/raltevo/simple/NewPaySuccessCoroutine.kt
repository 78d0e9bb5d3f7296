package com.raltevo.simple

import com.raltevo.simple.bean.UserInfo
import com.raltevo.simple.event.MsgEvent
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.universal.translator.R
import org.greenrobot.eventbus.EventBus

/**
 * After a purchase on the product page the user info has been fetched again: once the stored VIP
 * flag is set, the page says so and shows the success dialog, whose button closes the page;
 * other pages refresh through MsgEvent code 5.
 */
class NewPaySuccessCoroutine(private val activity: NewMultipleProductActivity) : (UserInfo?) -> Unit {
    override fun invoke(userInfo: UserInfo?) {
        // Unless the stored flag says VIP, nothing happens, not even the event; userInfo is not
        // read.
        if (!UserPrefs.instance.isVip) return
        // Posted before the finishing check, so other pages refresh even when this one is gone.
        EventBus.getDefault().post(MsgEvent(5))
        if (activity.isFinishing || activity.isDestroyed) return
        ToastUtils.showToast(R.string.ts_vip_pay_suc)
        activity.updateVipState()
        ForeverVipBuySuccessDialog.newInstance().showDialog(activity.supportFragmentManager, FinishActivityLambda(activity))
    }
}
