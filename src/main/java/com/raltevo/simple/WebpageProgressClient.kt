/*
 * Passes WebView load progress to the activity's progress controller. Reading the lazy value
 * creates the controller on first use, and the update is skipped when it is null. Titles go only
 * to the base class.
 */
package com.raltevo.simple

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.raltevo.simple.module.webpage.WebpageTransActivity

class WebpageProgressClient(private val activity: WebpageTransActivity) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        val progressController = activity.progressControllerLazy.value
        progressController?.loadProgress(newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String) {
        super.onReceivedTitle(view, title)
    }
}
