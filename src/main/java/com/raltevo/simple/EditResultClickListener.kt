/*
 * Mode 0 closes the edit-result screen. Any other mode copies the shown translation's target text
 * to the clipboard and shows a success toast.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.EditResultActivity
import com.universal.translator.R

class EditResultClickListener(
    private val activity: EditResultActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            LISTENER_FINISH -> activity.finish()
            else -> {
                val context = AppContextHolder.getContext()
                val showBean = activity.getShowBean()

                // When there is no show bean or its target is null, an empty string is copied and
                // the success toast still appears.
                ClipboardUtil.copy(context, showBean?.target ?: "")
                ToastUtils.show(R.string.ts_copy_success)
            }
        }
    }

    companion object {
        private const val LISTENER_FINISH = 0
    }
}
