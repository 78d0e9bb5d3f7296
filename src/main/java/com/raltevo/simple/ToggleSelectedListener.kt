/*
 * Click handler that flips a view's selected state and mirrors it into memberNoticeChecked, so an
 * unselected view becomes true.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.multiple.MultipleProductActivity

class ToggleSelectedListener(
    val activity: MultipleProductActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val selected = !view.isSelected
        activity.memberNoticeChecked = selected
        view.isSelected = selected
    }
}
