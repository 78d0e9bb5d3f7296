/*
 * Click handler that empties the web-page screen's edit text; it does nothing while the binding is
 * null.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.webpage.WebpageTransActivity

class WebpageClearInputAction(private val activity: WebpageTransActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.binding?.editText?.setText("")
    }

}
