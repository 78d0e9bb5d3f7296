/*
 * Handles the two buttons of the permission-explanation dialog. Each one first dismisses the
 * calling fragment if it is a ConfirmDialog, and each then finishes the activity. Confirming also
 * opens the app's system settings first, while a context is still attached.
 */
package com.raltevo.simple.module.simultaneous

import androidx.fragment.app.Fragment
import com.raltevo.simple.AppContextHolder
import com.raltevo.simple.PermissionDialog
import com.raltevo.simple.ConfirmDialog

class PermissionDialogListener(private val fragment: Fragment, private val owner: SimultaneousTranslationFragment) :
    PermissionDialog.PermissionDialogListener {
    override fun onConfirm() {
        if (fragment is ConfirmDialog) {
            fragment.dismiss()
        }
        owner.context?.let { AppContextHolder.openAppSettings(it) }
        owner.activity?.finish()
    }

    override fun onCancel() {
        if (fragment is ConfirmDialog) {
            fragment.dismiss()
        }
        owner.activity?.finish()
    }
}
