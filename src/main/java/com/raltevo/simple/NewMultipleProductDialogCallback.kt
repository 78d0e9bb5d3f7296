/*
 * Answers the exit-retention dialog. Choosing an option starts payment for the activity's selected
 * SKU with that option index and the flag true, and cancelling closes the activity.
 */
package com.raltevo.simple

import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity

class NewMultipleProductDialogCallback(
    private val activity: NewMultipleProductActivity
) : VipExitDetainmentDialog.ExitDialogCallback {
    override fun onOptionSelected(dialog: VipExitDetainmentDialog, optionIndex: Int) {
        NewMultipleProductActivity.onPayClick(
            activity, activity.selectedSku, optionIndex, true
        )
    }

    override fun onCancelled() {
        activity.finish()
    }
}
