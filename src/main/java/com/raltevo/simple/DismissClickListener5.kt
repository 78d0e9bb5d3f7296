/*
 * Click handler for ForeverVipBuySuccessDialog that closes the dialog first and then runs its
 * success listener, if one is set.
 */
package com.raltevo.simple

import android.view.View

internal class DismissClickListener5(private val dialog: ForeverVipBuySuccessDialog) : Function1<View, Unit> {
    override fun invoke(it: View) {
        dialog.dismiss() // 关闭当前弹窗
        dialog.successListener?.invoke() // 执行传入的回调
    }
}
