/*
 * Each edit cancels the search queued by the previous edit and queues a NetChangeRunnable holding
 * the current text. During a burst of typing, only the last edit's text reaches the dialog.
 */
package com.raltevo.simple

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.HandlerCompat

/** The search field of LanguageSelectDialog2: shows the clear button and searches 300 ms after the last change. */
class DialogSearchInputWatcher2(private val dialog: LanguageSelectDialog2) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes empty text, which hides the clear button and still queues a
        // search for the empty string.
        val text = s?.toString() ?: ""
        dialog.binding?.clearButton?.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        // Drops only the runnables posted with this token, the one postDelayed uses below; other
        // work on the main handler stays queued.
        MainHandler.mainHandler.removeCallbacksAndMessages("search_delayed_token")
        HandlerCompat.postDelayed(MainHandler.mainHandler, NetChangeRunnable(dialog, text), "search_delayed_token", 300)
    }
}
