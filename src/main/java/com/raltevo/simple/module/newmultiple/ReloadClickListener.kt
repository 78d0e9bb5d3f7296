package com.raltevo.simple.module.newmultiple

import android.view.View

/**
 * Span that calls openAgreement on the activity.
 */
class ReloadClickListener(private val activity: NewMultipleProductActivity) : NewMultipleProductActivity.ColoredClickableSpan("#C2C2C2"){
    override fun onClick(widget: View) {
        activity.openAgreement()
    }
}
