/*
 * On the keyboard's Go action, leaves search mode. If the trimmed input is non-empty, it stores
 * the input as the page URL and loads it.
 */
package com.raltevo.simple

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.raltevo.simple.module.webpage.WebpageTransActivity

class WebpageSearchEditorActionListener(
    private val activity: WebpageTransActivity
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            activity.setSearchMode(false)
            val keyword = activity.binding?.searchInput?.text?.toString()?.trim()
            if (!keyword.isNullOrEmpty()) {
                activity.pageUrl = keyword
                activity.loadUrlOrUpgrade()
            }
        }
        // Returns true for every action, so each action counts as handled even when it is not Go.
        return true
    }
}
