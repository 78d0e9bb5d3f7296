/*
 * Click handler that flips the clicked view's selected state and stores the new value in the
 * activity's memberNoticeSelected.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity

class SelectToggleListener(
    private val activity: NewMultipleProductActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        val newState = !view.isSelected
        activity.memberNoticeSelected = newState
        view.isSelected = newState
    }
}
