package com.raltevo.simple

import android.view.View

/** The exit dialog's WeChat channel: tapping it makes WeChat the chosen pay channel. */
class WeChatPayClickLambda(private val dialog: VipExitDetainmentDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        // After a tap exactly one channel icon is selected; that selected state marks the chosen
        // channel.
        dialog.viewBinding.vipExitDialogIvWeChat.isSelected = true
        dialog.viewBinding.vipExitDialogIvZhiFuBao.isSelected = false
    }
}

/** The exit dialog's Alipay channel: tapping it makes Alipay the chosen pay channel. */
class ZhiFuBaoPayClickLambda(private val dialog: VipExitDetainmentDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        // The mirror of the WeChat tap.
        dialog.viewBinding.vipExitDialogIvWeChat.isSelected = false
        dialog.viewBinding.vipExitDialogIvZhiFuBao.isSelected = true
    }
}
