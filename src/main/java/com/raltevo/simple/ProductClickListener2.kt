/*
 * Clickable text span that opens the agreement through DialogHelper for its owner when tapped.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.multiple.MultipleProductActivity

class ProductClickListener2(val owner: DialogHelper) :
    MultipleProductActivity.ColorClickableSpan("") {
    override fun onClick(view: View) {
        DialogHelper.openAgreement(owner)
    }
}
