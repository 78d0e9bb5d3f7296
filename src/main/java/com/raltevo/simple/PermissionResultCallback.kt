/*
 * Handles permission results for the simultaneous translation screen, where type 0 means the
 * microphone request and any other value the storage request. Once the needed permissions are
 * granted, it dismisses the asking fragment if it is a BaseDialogFragment and starts the voice
 * manager. When the key permission is denied, it shows the owner's permission dialog instead.
 */
package com.raltevo.simple

import androidx.fragment.app.Fragment
import com.raltevo.simple.module.simultaneous.SimultaneousTranslationFragment

class PermissionResultCallback(
    private val owner: SimultaneousTranslationFragment,
    private val fragment: Fragment,
    private val type: Int
) : ListsCallback {
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        when (type) {
            0 -> {
                // 麦克风权限授权结果
                if (allGranted) {
                    // If the microphone is granted but storage is not, the storage request is
                    // started instead of voice.
                    if (PermissionHelper.isGranted(fragment.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        if (fragment is BaseDialogFragment) {
                            fragment.dismiss()
                        }
                        // Voice starts only while the owner fragment is attached to an activity.
                        owner.activity?.let { owner.voiceManager.start(it) }
                    } else {
                        SimultaneousTranslationFragment.requestStoragePermission(owner, fragment)
                    }
                } else if (deniedList.contains("android.permission.RECORD_AUDIO")) {
                    owner.showPermissionDialog("RECORD_AUDIO", fragment)
                }
            }
            else -> {
                // 存储权限授权结果
                if (allGranted) {
                    if (fragment is BaseDialogFragment) {
                        fragment.dismiss()
                    }
                    owner.activity?.let { owner.voiceManager.start(it) }
                } else {
                    // The storage path shows a dialog only if WRITE_EXTERNAL_STORAGE itself is in
                    // the denied list.
                    if (deniedList.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        owner.showPermissionDialog("WRITE_EXTERNAL_STORAGE", fragment)
                    }
                }
            }
        }
    }
}
