/*
 * On click, asks the activity to load or upgrade, but only when a page URL is set.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.webpage.WebpageTransActivity

class WebpageBackClickHandler(
    val activity: WebpageTransActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (activity.pageUrl != null) {
            activity.loadUrlOrUpgrade()
        }
    }
}
