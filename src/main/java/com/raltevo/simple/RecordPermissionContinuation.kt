/*
 * Checks the record-audio permission for the voice fragment. If it is granted, control moves on to
 * the fragment's storage permission check. Otherwise it shows a permission explanation dialog, and
 * confirming that dialog requests the record permission.
 */
package com.raltevo.simple

import android.Manifest
import com.raltevo.simple.module.voice.VoiceTranslationFragment
import com.universal.translator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecordPermissionContinuation(private val fragment: VoiceTranslationFragment) {

    fun run() {
        if (PermissionChecker.isGranted(fragment.context, Manifest.permission.RECORD_AUDIO)) {
            fragment.checkStoragePermission(fragment)
        } else {
            PermissionDialogBuilder.create(
                R.string.ts_permission_record_tag,
                R.string.ts_permission_record_dec
            ).show(
                fragment.childFragmentManager,
                object : ConfirmDialog.PermissionDialogListener {
                    override fun onConfirm(dialog: PermissionDialogBuilder) {
                        // Adds the main dispatcher to the shared scope context, so the fragment's
                        // permission request runs on the main thread.
                        CoroutineScopes.scope.launch(CoroutineScopes.context + Dispatchers.Main) {
                            fragment.requestRecordPermission(dialog)
                        }
                    }
                }
            )
        }
    }
}
