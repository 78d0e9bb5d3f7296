/*
 * Click handler that copies the fragment's result source text to the clipboard, then toasts
 * success; without a binding or text it does nothing.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.text.HomeTextTranslationFragment
import com.universal.translator.R

class ClipboardCopyListener(val fragment: HomeTextTranslationFragment) : (View) -> Unit {
    override fun invoke(view:View) {
        val text = fragment.binding?.resultSourceText?.text ?: return
        ClipboardUtil.copy(view.context, text.toString())
        ToastUtils.show(R.string.ts_copy_success)
    }
}
