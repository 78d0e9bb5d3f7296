/*
 * A WebView client for WebpageTransActivity that keeps the activity's controls in step with
 * navigation. When a page starts, it puts the URL in the input, hides the keyboard and hides the
 * progress controller. When a page finishes, it updates the back and forward buttons. Every link
 * loads in the same WebView. After a page finishes, unless shouldShowPaywall returns true, it
 * injects a script tag that loads translateScriptUrl.
 */
package com.raltevo.simple

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.raltevo.simple.module.webpage.WebpageTransActivity

class WebpageTransClient(
    private val activity: WebpageTransActivity
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.binding?.urlInput?.clearFocus()
        // Falls back to the activity's pageUrl when the started URL is null.
        activity.binding?.urlInput?.setText(url ?: activity.pageUrl)
        KeyboardUtils.hideKeyboard(activity)
        activity.progressControllerLazy.value?.hide()
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // Returning true after loadUrl keeps every navigation inside this WebView instead of
        // handing it to another app.
        view?.loadUrl(request?.url.toString())
        return true
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        activity.binding?.goBack?.isEnabled = activity.webView.canGoBack()
        activity.binding?.goForward?.isEnabled = activity.webView.canGoForward()
        activity.shouldShowPaywall()
        // A true result skips the injection; otherwise the window.__installFanYi flag in the
        // script stops the tag from being added twice on one page.
        if (activity.shouldShowPaywall()) {
            return
        }

        // 注入JS
        activity.webView.evaluateJavascript(
            """if (!window.__installFanYi) {
                                  window.__installFanYi = true
                                  var hm = document.createElement("script");
                                  hm.src = '${activity.translateScriptUrl}?v=1.0.1';
                                  document.body.appendChild(hm);
                                }""",
            null
        )
    }
}
