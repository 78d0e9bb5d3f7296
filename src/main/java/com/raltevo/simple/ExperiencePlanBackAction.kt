/*
 * Closes the experience plan screen when the given view is clicked.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.setting.ExperiencePlanActivity

class ExperiencePlanBackAction(val activity: ExperiencePlanActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.finish()
    }

}
