/*
 * Handles permission results for voice translation in two modes chosen by callbackType: 0 for a
 * result that may deny RECORD_AUDIO, and any other value for one that may deny storage. Once
 * everything needed is granted, it dismisses fragment if it is a PermissionDialogBuilder and
 * starts voiceManager on the host activity. If the relevant permission was denied, it shows that
 * permission's explanation dialog instead.
 */
package com.raltevo.simple

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.raltevo.simple.module.voice.VoiceTranslationFragment

class VoicePermissionCallback(private val voiceFragment: VoiceTranslationFragment, private val fragment: Fragment, private val callbackType: Int) : ListsCallback {

    override fun onResult(allGranted: Boolean, grantedList: MutableList<String>, deniedList: MutableList<String>) {
        when(callbackType) {
            0 -> {
                if (allGranted) {
                    // Even when every requested permission was granted, starting also needs
                    // storage access. Without it, the flow goes to checkStoragePermission instead
                    // of starting.
                    if (PermissionChecker.hasPermission(fragment.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        if (fragment is PermissionDialogBuilder) {
                            (fragment as PermissionDialogBuilder).dismiss()
                        }
                        val activity: FragmentActivity? = voiceFragment.activity
                        if (activity != null) {
                            // Skipped when the fragment is detached and has no activity.
                            voiceFragment.voiceManager.start(activity)
                        }
                    } else {
                        voiceFragment.checkStoragePermission(fragment)
                    }
                } else if (deniedList.contains("android.permission.RECORD_AUDIO")) {
                    voiceFragment.showPermissionDialog("RECORD_AUDIO", fragment)
                }
            }
            else -> {
                if (allGranted) {
                    if (fragment is PermissionDialogBuilder) {
                        (fragment as PermissionDialogBuilder).dismiss()
                    }
                    val activity: FragmentActivity? = voiceFragment.activity
                    // Skipped when the fragment is detached and has no activity.
                    if (activity != null) {
                        voiceFragment.voiceManager.start(activity)
                    }
                } else if (deniedList.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    voiceFragment.showPermissionDialog("WRITE_EXTERNAL_STORAGE", fragment)
                }
            }
        }
    }
}
