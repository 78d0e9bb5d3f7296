/*
 * Puts message into the warning layout's info text in onCreate and gives the button text a
 * DispatchClickListener built on this dialog, so the click handling can reach listener.
 */
package com.raltevo.simple

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.universal.translator.R

/** A message with a confirm button (dialog_warn_layout); confirming dismisses, then calls the listener. */
class ConfirmDialog2(context: Context, private val message: CharSequence?) : ThemedDialog(context) {
    fun interface Callback {
        fun onConfirm()
    }

    var listener: Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_warn_layout)
        // A null message leaves the text empty; ?. skips the step when the layout has no such
        // view.
        findViewById<AppCompatTextView>(R.id.tv_warn_info)?.text = message
        findViewById<AppCompatTextView>(R.id.tv_warn_btn_text)?.setOnClickListener(DispatchClickListener(this))
    }
}
