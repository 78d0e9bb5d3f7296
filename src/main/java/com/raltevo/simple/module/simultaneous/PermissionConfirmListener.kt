/*
 * When the user confirms the storage prompt, asks for storage permission through that dialog.
 * Dispatchers.Main is added last to the context, so the request runs on the main dispatcher.
 */
package com.raltevo.simple.module.simultaneous

import com.raltevo.simple.ConfirmDialog
import com.raltevo.simple.CoroutineScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PermissionConfirmListener(private val fragment: SimultaneousTranslationFragment) : ConfirmDialog.PermissionDialogListener {
    override fun onConfirm(dialog: ConfirmDialog) {
        CoroutineScopes.main.launch(CoroutineScopes.default + Dispatchers.Main) {
            SimultaneousTranslationFragment.requestStoragePermission(fragment, dialog)
        }
    }
}
