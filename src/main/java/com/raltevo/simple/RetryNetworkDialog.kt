package com.raltevo.simple

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.universal.translator.R

class RetryNetworkDialog(
    ctx: Context,
    val onRetry: () -> Unit
) : ThemedDialog(ctx, R.style.CustomDialog) {

    /**
     * The dialog cannot be closed by back or an outside touch, so the user must pick cancel or
     * retry.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setContentView(R.layout.net_retry_dialog_layout)
        val tvCancel = findViewById<AppCompatTextView>(R.id.net_error_tv_cancel)
        // Single-click listeners ignore rapid repeat taps on these buttons.
        tvCancel?.setOnSingleClickListener(onClick = CancelClickLambda(this))
        val tvRetry = findViewById<AppCompatTextView>(R.id.net_error_tv_retry)
        tvRetry?.setOnSingleClickListener(onClick = DismissDialogClickLambda(this))
    }
}
