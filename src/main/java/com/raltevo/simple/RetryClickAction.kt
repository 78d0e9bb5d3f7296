/*
 * Click handler that shows a new ConfirmDialog tagged "CameraResultExportDialog", whose listener
 * is a SaveBitmapDialogListener built from the activity and the clicked view.
 */
package com.raltevo.simple

import android.os.Bundle
import android.view.View
import com.raltevo.simple.module.camera.result.CameraResultActivity
import com.raltevo.simple.module.camera.result.SaveBitmapDialogListener

class RetryClickAction(private val activity: CameraResultActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val dialog = ConfirmDialog()
        val bundle = Bundle()
        dialog.arguments = bundle
        val manager = activity.supportFragmentManager
        val listener = SaveBitmapDialogListener(activity, view)
        // Show only when state is not saved and the dialog is not already visible
        if (!manager.isStateSaved && dialog.dialog?.isShowing != true) {
            dialog.listener = listener
            dialog.show(manager, "CameraResultExportDialog")
        }
    }

}
