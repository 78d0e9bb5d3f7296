/*
 * Click handler that moves the activity's web view forward one page, doing nothing when there is
 * no forward history.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.webpage.WebpageTransActivity

class GoForwardAction(val activity: WebpageTransActivity) : Function1<View, Unit> {
    override fun invoke(v: View) {
        val webView = activity.webView
        if (webView.canGoForward()) {
            webView.goForward()
        }
    }
}
