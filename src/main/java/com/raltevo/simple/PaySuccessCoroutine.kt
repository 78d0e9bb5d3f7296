package com.raltevo.simple

import com.raltevo.simple.bean.UserInfo
import com.raltevo.simple.event.MsgEvent
import com.raltevo.simple.module.multiple.MultipleProductActivity
import com.universal.translator.R
import org.greenrobot.eventbus.EventBus

/**
 * The same as NewPaySuccessCoroutine for MultipleProductActivity: once the refetched user is a
 * VIP, the page redraws its header and shows the success dialog, whose button closes the page.
 */
class PaySuccessCoroutine(private val activity: MultipleProductActivity) : (UserInfo?) -> Unit {
    override fun invoke(userInfo: UserInfo?) {
        // userInfo is not read; the VIP state comes from UserPrefs, and a non-VIP does nothing.
        if (!UserPrefs.instance.isVip) return
        // Posted even when the page is closing; only the screen steps below are skipped.
        EventBus.getDefault().post(MsgEvent(5))
        // Keeps the toast, redraw and dialog off a page that is going away.
        if (activity.isFinishing || activity.isDestroyed) return
        ToastUtils.showToast(R.string.ts_vip_pay_suc)
        activity.updateUserInfo()
        ForeverVipBuySuccessDialog.newInstance().showDialog(activity.supportFragmentManager, FinishActivityAction(activity))
    }
}
