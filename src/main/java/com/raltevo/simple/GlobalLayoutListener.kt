/*
 * Positions and shows the activity's loading popup next to the anchor view after layout, then
 * posts a TypedRunnable to run 3000 ms later.
 */
package com.raltevo.simple

import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import com.raltevo.simple.module.webpage.WebpageTransActivity

class GlobalLayoutListener(val activity: WebpageTransActivity): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first, so later layout passes do not reposition the popup again.
        activity.binding?.anchorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        val location = IntArray(2)
        activity.binding?.anchorView?.getLocationOnScreen(location)
        val jsBridge = activity.loadingDialog

        jsBridge.setOnDismissListener(WebpageDismissListener(activity))

        val view: View = activity.binding?.anchorView!!
        val offsetX = ScreenUtils.dpToPx(40f)
        val locationY = location[1]
        // The popup's content width is measured once and then cached
        if (jsBridge.contentWidth == 0) {
            jsBridge.contentWidth = jsBridge.contentView.width
        }
        // Places the popup above the anchor: an anchor at y 800 px with a content height of 200 px
        // gives 600 px plus 3.5 dp.
        val offsetY = ScreenUtils.dpToPx(3.5f) + (locationY - jsBridge.contentHeight)
        jsBridge.indicator?.translationX = -((view.width / 2).toFloat() - ScreenUtils.dpToPx(10f))
        jsBridge.showAtLocation(view, Gravity.TOP or Gravity.END, offsetX, offsetY)

        activity.mainHandler.postDelayed(TypedRunnable(activity), 3000)
    }
}
