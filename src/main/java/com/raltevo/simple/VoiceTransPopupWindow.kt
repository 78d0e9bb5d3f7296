/*
 * Popup offering copy and delete actions for voice translation results. On construction it
 * inflates its layout, connects each action to a click handler that holds this window and measures
 * the content. Callers can then read the popup's size before showing it. It also sets a
 * transparent background and allows outside touches.
 */
package com.raltevo.simple

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.universal.translator.R

class VoiceTransPopupWindow(val context: Context) : PopupWindow(context) {

    companion object {
        const val DEFAULT_OFFSET = 0
    }

    var contentWidth = 0
    var contentHeight = 0
    var listener: VoicePopupListener? = null

    interface VoicePopupListener {
        fun onCopyClicked()
        fun onDeleteClicked()
    }

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.popup_voice_trans_layout, null)
        // A missing view is skipped by the safe call and gets no handler.
        contentView.findViewById<View>(R.id.ll_copy)?.setOnClickListener(DispatchClickListener(this))
        contentView.findViewById<View>(R.id.ll_del)?.setOnClickListener(
            ClickRouter(
                this
            )
        )

        // UNSPECIFIED specs measure the content at its natural size, so contentWidth and
        // contentHeight are filled before the window is shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        contentWidth = contentView.measuredWidth
        contentHeight = contentView.measuredHeight

        setContentView(contentView)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Outside touches dismiss the popup.
        isOutsideTouchable = true
    }
}
