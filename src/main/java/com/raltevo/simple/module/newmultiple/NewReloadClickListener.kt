/*
 * A clickable span drawn in #CCCCCC whose click only calls
 * NewMultipleProductActivity.openAgreement.
 */
package com.raltevo.simple.module.newmultiple

import android.view.View

class NewReloadClickListener(private val activity: NewMultipleProductActivity) : NewMultipleProductActivity.ColoredClickableSpan("#CCCCCC") {
    override fun onClick(view: View) {
        activity.openAgreement()
    }
}
