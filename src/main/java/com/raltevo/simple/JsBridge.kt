/*
 * Builds a popup from the popup_webpage_trans_warn layout with a transparent background that
 * closes on outside touches. The constructor measures the layout, so callers can read contentWidth
 * and contentHeight before the popup is shown.
 */
package com.raltevo.simple

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import com.universal.translator.R

class JsBridge(ctx: Context) : PopupWindow(ctx) {

    val context: Context

    /**
     * Natural size of the inflated layout in pixels. It is set from the UNSPECIFIED measure in
     * init, so no screen or parent limit applies.
     */
    var contentWidth = 0
    var contentHeight = 0
    /**
     * Null when the layout has no iv_indicator view. When present, it is measured on its own so
     * its size can be read separately from the whole layout.
     */
    var indicator: ImageView? = null

    init {
        this.context = ctx
        val view = LayoutInflater.from(ctx).inflate(R.layout.popup_webpage_trans_warn, null)
        indicator = view.findViewById<ImageView>(R.id.iv_indicator)
        // Measure up front so the popup's size is known before it is shown
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        if (indicator !== null) {
            indicator!!.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        }
        contentWidth = view.measuredWidth
        contentHeight = view.measuredHeight
        setContentView(view)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // ColorDrawable(0) is a fully transparent color. Giving the popup a non-null background
        // lets isOutsideTouchable dismiss it on older platform versions.
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
    }
}
