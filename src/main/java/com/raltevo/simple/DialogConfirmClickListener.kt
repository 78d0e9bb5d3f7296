/*
 * Confirm click for the voice dialog that passes non-empty text to the listener and then dismisses
 * the dialog; empty or null text does nothing.
 */
package com.raltevo.simple

import android.text.TextUtils
import android.view.View

class DialogConfirmClickListener(private val dialog: VoiceListeningDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        if (!TextUtils.isEmpty(dialog.text)) {
            dialog.listener?.onTranslate(dialog.text)
            dialog.dismiss()
        }
    }
}
