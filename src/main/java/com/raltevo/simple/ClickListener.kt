/*
 * Handles clicks on the document translation history screen, either asking before clearing or
 * doing the clear. Action 0 shows a confirmation dialog whose confirm listener is a second
 * ClickListener with action 1. Any other action launches a ClearHistoryJob on the activity's
 * lifecycle scope through CoroutineLauncher.
 */
package com.raltevo.simple

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.module.document.DocumentTranslationHistoryActivity
import com.universal.translator.R

class ClickListener(private val activity: DocumentTranslationHistoryActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // 0: clear button, asks for confirmation; any other value clears the history
            0 -> {
                val dialogFragmentWithListener = DialogFragmentWithListener()
                val str = activity.getString(R.string.ts_translator_history_clear)
                // The title goes into the field as well as into titleView, because the safe call
                // on titleView does nothing while it is null.
                dialogFragmentWithListener.title = str
                dialogFragmentWithListener.titleView?.setText(str)
                dialogFragmentWithListener.setOnConfirmListener(
                    ClickListener(
                        activity,
                        1
                    )
                )
                dialogFragmentWithListener.show(activity.supportFragmentManager, null)
            }

            else -> {
                CoroutineLauncher.launch(
                    activity.lifecycleScope,
                    null,
                    0,
                    ClearHistoryJob(activity),
                    3,
                    null
                )
            }
        }
    }

}
