/*
 * Permission-chain step for all-files storage access. It registers itself and the builder on the
 * permission fragment, then either opens the system settings screen for that access or reports the
 * result at once. checkGranted then passes control to the next task in the chain.
 */
package com.raltevo.simple

import android.content.Intent
import android.os.Build
import android.os.Environment

class ManageStoragePermissionTask(permissionBuilder: PermissionBuilder) : PermissionChainTask(permissionBuilder) {
    override fun requestPermissions(permissions: List<String>) {
        val fragment = permissionBuilder.permissionFragment()
        // These are set before anything launches so the fragment can report back to this task and
        // its builder.
        fragment.permissionBuilder = permissionBuilder
        fragment.chainTask = this
        // On Android 11 (R) and up without the access, open the settings screen; on older versions
        // or when access is already held, go straight to the result handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            val intent = Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION")
            fragment.manageExternalStorageLauncher.launch(intent)
        } else {
            fragment.onManageExternalStorageResult()
        }
    }

    /**
     * Every branch calls next(), so the chain continues whether or not access was granted.
     */
    override fun checkGranted() {
        if (permissionBuilder.permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                next()
            } else {
                next()
            }
        } else {
            next()
        }
    }
}
