package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.notice.NoticeCenterActivity

/** The notice center's back button: closes the screen. */
class CloseClickListener(private val activity: NoticeCenterActivity) : (View) -> Unit {
    /**
     * Finishes the activity whatever was clicked; the view is not read.
     */
    override fun invoke(v: View) {
        activity.finish()
    }
}
