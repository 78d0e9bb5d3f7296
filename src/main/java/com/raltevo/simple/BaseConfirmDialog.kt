package com.raltevo.simple

import android.content.Context
import android.os.Bundle
import com.universal.translator.R

/**
 * Confirm dialog of the account deletion (dialog_logout_layout): cancel closes it, confirm runs
 * [callback] and closes it.
 */
class BaseConfirmDialog(context: Context) : ThemedDialog(context, R.style.CustomDialog) {
    var callback: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        callback = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the root's layout params are dropped and the dialog window
        // sizes the view.
        val view = layoutInflater.inflate(R.layout.dialog_logout_layout, null)
        val binding = DialogLogoutLayoutBinding(null, view)
        // The view set here is the one the binding wraps, so the listeners below are attached to
        // the shown views.
        setContentView(view)
        binding.tvCancel.setOnClickListener(ClickRouter(this))
        binding.tvConfirm.setOnClickListener(DispatchClickListener(this))
    }
}
