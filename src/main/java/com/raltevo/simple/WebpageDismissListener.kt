/*
 * On popup dismissal, stores key_pop_is_show as false and clears all pending callbacks and
 * messages on the activity's main handler.
 */
package com.raltevo.simple

import android.widget.PopupWindow
import com.raltevo.simple.module.webpage.WebpageTransActivity

class WebpageDismissListener(@JvmField val activity: WebpageTransActivity) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        SettingsManager.getInstance().putBoolean("key_pop_is_show",false)
        activity.mainHandler.removeCallbacksAndMessages(null)
    }
}
