/*
 * Gates simultaneous translation on the record-audio permission. When it is granted, the flow
 * moves on to the fragment's storage permission check. Otherwise a confirmation dialog is shown,
 * and confirming it launches the audio permission request on the main dispatcher.
 */
package com.raltevo.simple

import android.Manifest
import com.raltevo.simple.module.simultaneous.SimultaneousTranslationFragment
import com.universal.translator.R

class ObserveLanguagesAction(private val fragment: SimultaneousTranslationFragment) {

    fun invoke() {
        if (PermissionUtils.hasPermission(fragment.context, Manifest.permission.RECORD_AUDIO)) {
            fragment.checkStoragePermission(fragment)
            // Returning here keeps the dialog from appearing when the permission is already held.
            return
        }
        val confirmDialog = ConfirmDialog.newInstance(
            R.string.ts_permission_record_tag,
            R.string.ts_permission_record_dec
        )
        confirmDialog.show(
            fragment.childFragmentManager,
            object : ConfirmDialog.PermissionDialogListener {
                override fun onConfirm(dialog: ConfirmDialog) {
                    CoroutineScopes.scope.launchTask(
                        CoroutineScopes.context + DispatcherProvider.main
                    ) { fragment.requestAudioPermission(dialog) }
                }
            }
        )
    }
}
