/*
 * Finishes the given WebpageTransActivity on any click, usable as a (View) -> Unit handler.
 */
package com.raltevo.simple

import android.view.View

import com.raltevo.simple.module.webpage.WebpageTransActivity

class WebpageFinishClickListener(private val activity: WebpageTransActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.finish()
    }
}
