package com.raltevo.simple

import androidx.fragment.app.Fragment
import com.raltevo.simple.module.document.DocTransResultActivity

/**
 * The document result screen's storage-denied dialog: confirm opens the app's settings page, both
 * answers close the permission explanation the request was made from.
 */
class DocStorageDialogListener(
    private val host: Fragment,
    private val docActivity: DocTransResultActivity
) : PermissionDialog.Callback {
    override fun onConfirm() {
        // Only a ConfirmDialog host is dismissed; any other fragment stays.
        if (host is ConfirmDialog) {
            host.dismiss()
        }
        // Only confirm makes this call; cancel just dismisses.
        AppContextHolder.clear(docActivity)
    }

    override fun onCancel() {
        if (host is ConfirmDialog) {
            host.dismiss()
        }
    }
}
