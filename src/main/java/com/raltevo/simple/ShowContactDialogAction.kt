/*
 * Click action that opens a ContactDialog from the notice center, using string resources in place
 * of the activity's title or source when either is null.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.notice.NoticeCenterActivity
import com.universal.translator.R

/**
 * 显示联系对话框的 Lambda
 *
 */
class ShowContactDialogAction(
    private val activity: NoticeCenterActivity
) : (View) -> Unit {
    override fun invoke(v: View) {
        val dialog = ContactDialog(
            activity,
            activity.title ?: activity.getString(R.string.ts_phone_number),
            activity.source ?: activity.getString(R.string.ts_online_custom_time)
        )
        dialog.show()
    }

}
