package com.raltevo.simple

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class OverlayPermissionTask(
    permissionBuilder: PermissionBuilder
) : PermissionChainTask(permissionBuilder) {
    /**
     * This fragment is given the builder and this task before launching, so the result callback
     * can reach them.
     */
    override fun requestOverlayPermission(permissions: List<String>) {
        val fragment = permissionBuilder.getInvisibleFragment()
        fragment.permissionBuilder = permissionBuilder
        fragment.chainTask = this
        // When overlay drawing is already allowed, the settings screen is skipped and the result
        // is handled at once.
        if (!Settings.canDrawOverlays(fragment.context)) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            intent.data = Uri.parse("package:${fragment.requireActivity().packageName}")
            val launcher = fragment.overlayPermissionLauncher
            launcher.launch(intent)
        } else {
            fragment.onOverlayPermissionResult()
        }
    }

    /**
     * Moves the chain to its next task, after asking for the permission when it is not allowed yet.
     */
    override fun checkOverlayPermission() {
        // When overlay permission was never requested, there is nothing to check.
        if (!permissionBuilder.specialPermissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            finish()
            return
        }
        if (permissionBuilder.getTargetSdkVersion() >= 23) {
            if (Settings.canDrawOverlays(permissionBuilder.getActivity())) {
                finish()
            } else {
                requestOverlayPermission(listOf(Manifest.permission.SYSTEM_ALERT_WINDOW))
            }
        } else {
            // Below API 23 the overlay permission counts as granted
            permissionBuilder.grantedPermissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW)
            // Removing it from the special set keeps it from being reported as still outstanding.
            permissionBuilder.specialPermissions.remove(Manifest.permission.SYSTEM_ALERT_WINDOW)
            finish()
        }
    }
}
