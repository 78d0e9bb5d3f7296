/*
 * Click handler that closes the purchase-success dialog, then calls its success listener if one is
 * set.
 */
package com.raltevo.simple

import android.view.View

class DialogDismissAction4(private val dialog: ForeverVipBuySuccessDialog) : Function1<View, Unit> {
    public override fun invoke(view: View) {
        dialog.dismiss()
        dialog.successListener?.invoke()
    }

}
