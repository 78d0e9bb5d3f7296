package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.webpage.WebpageTransActivity

/** The address bar's cancel: leaves the search mode the address field entered on focus. */
class CancelClickListener(private val activity: WebpageTransActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.setSearchMode(false)
    }
}

/** The bottom bar's previous-page button: goes back in the page's history. */
class SearchClickListener(private val activity: WebpageTransActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // The tap does nothing when the page has no history to go back to.
        val webView = activity.webView
        if (webView.canGoBack()) {
            webView.goBack()
        }
    }
}

/** Sets a throttled click [action] on this view, as the webpage screen's bars call it. */
fun View.clicks(interval: Long = ClickUtils.DEFAULT_INTERVAL, action: (View) -> Unit) =
    ClickUtils.setClickListener(this, interval, action)

/** Hides the soft keyboard of [activity]'s focused view. */
fun hideKeyboard(activity: android.app.Activity?) = KeyboardUtils.hideKeyboard(activity)
