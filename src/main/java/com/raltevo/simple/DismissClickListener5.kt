package com.raltevo.simple

import android.view.View

/**
 * Dismisses first, then runs dismissCallback only when one is set.
 */
internal class DismissClickListener5(private val dialog: VipPurchaseDialog) : Function1<View, Unit> {
    override fun invoke(it: View) {
        dialog.dismiss() // 关闭当前弹窗
        dialog.dismissCallback?.invoke() // 执行传入的回调
    }
}
