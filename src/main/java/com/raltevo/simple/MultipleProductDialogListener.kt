/*
 * Exit-dialog callback for the multiple-product screen. Cancelling the dialog finishes the
 * activity, while choosing an option starts payment for the activity's pending SKU with the chosen
 * type.
 */
package com.raltevo.simple

import com.raltevo.simple.module.multiple.MultipleProductActivity

class MultipleProductDialogListener(
    private val activity: MultipleProductActivity
) : VipExitDetainmentDialog.ExitDialogCallback {
    override fun onCancelled() {
        activity.finish()
    }

    override fun onOptionSelected(
        detainmentDialog: VipExitDetainmentDialog,
        type: Int
    ) {
        MultipleProductActivity.NO_SELECTION
        activity.getSimpleClassName()
        MultipleProductActivity.onPayClicked(
            activity,
            activity.pendingSku,
            type,
            true
        )
    }
}
