/*
 * A clickable text span in the account-bind dialog that opens the VIP notices screen, and does
 * nothing once the dialog has no context.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.vip.notice.VipNoticesActivity

class VipNoticesClickListener(private val dialog: AccountBindDialog) : UrlClickSpan() {
    override fun onClick(view: View) {
        val ctx = dialog.context ?: return
        ActivityLauncher.start(ctx, VipNoticesActivity::class.java)
    }
}
