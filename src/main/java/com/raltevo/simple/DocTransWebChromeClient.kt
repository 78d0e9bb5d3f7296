/*
 * Feeds a WebView's loading progress (0 to 100) into the result activity's progress controller;
 * title events get only the default handling.
 */
package com.raltevo.simple

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.raltevo.simple.module.document.DocTransResultActivity

class DocTransWebChromeClient(private val activity: DocTransResultActivity) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String) {
        super.onReceivedTitle(view, title)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Does nothing when the activity has no progress controller set.
        activity.progressController?.setProgress(newProgress)
    }

}
