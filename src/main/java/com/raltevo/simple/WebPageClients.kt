package com.raltevo.simple

import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.raltevo.simple.module.setting.WebClientActivity

/** Readies a page screen's window for its WebView: hardware acceleration, which WebView needs. */
class BrowserSetup(activity: android.app.Activity) {
    init {
        activity.window?.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
    }
}

/** Shows a page's load progress in a progress bar, which is hidden once the page is in. */
class ProgressController(private var progressBar: ProgressBar?) {
    fun loadProgress(progress: Int) {
        val bar = progressBar ?: return
        bar.progress = progress
        // At 100 or above the bar hides but keeps its layout space (INVISIBLE, not GONE). Any
        // lower report shows it again.
        bar.visibility = if (progress >= 100) View.INVISIBLE else View.VISIBLE
    }

    fun release() {
        // After release every call becomes a no-op, so progress reported after the screen ends is
        // ignored.
        progressBar = null
    }

    /** Hides the bar until the next progress report. */
    fun hide() {
        progressBar?.visibility = View.INVISIBLE
    }
}

/** Keeps the agreement pages' links in the page's own WebView. */
class WebViewClientImpl(private val activity: WebClientActivity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val scheme = request.url.scheme
        // Returning true cancels the load. Only http and https links open in this WebView, and
        // other schemes, or none at all, go nowhere.
        return scheme != "http" && scheme != "https"
    }
}

/** Reports a page's load progress to its screen's progress bar. */
class WebChromeClientImpl(private val activity: WebClientActivity) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // With no bridge, the progress report is dropped.
        activity.jsBridge?.loadProgress(newProgress)
    }
}
