/*
 * Maps each emitted load-state code onto the dialog's layouts; null codes change nothing, and a
 * null binding or view is skipped through the safe calls.
 */
package com.raltevo.simple

import android.view.View
import com.universal.translator.R

class ErrorStateCollector(
    private val dialog: SimLangChoiceDialog
) : FlowCollector2<Int?> {

    public override suspend fun emit(value: Int?) {
        if (value != null) {
            val errorCode = value
            // -1 shows the network error layout
            if (errorCode == -1) {
                dialog.binding?.layoutBottom?.visibility = View.VISIBLE
                dialog.binding?.layoutTop?.visibility = View.GONE
                dialog.binding?.shareButton?.let { view ->
                    ThemeImageLoader.load(view, R.drawable.ic_search_net_error)
                }
            } else {
                // Any code other than -1 hides only the bottom layout; the top layout keeps
                // whatever visibility it had.
                dialog.binding?.layoutBottom?.visibility = View.GONE
            }
        }
    }
}
