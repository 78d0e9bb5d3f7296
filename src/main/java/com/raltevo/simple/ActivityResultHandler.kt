/*
 * Handles activity results for a permission fragment by kind: 0 takes the result as the
 * background-location grant, 1 reports a return from settings, any other value reports a denial.
 */
package com.raltevo.simple

import androidx.activity.result.ActivityResultCallback

class ActivityResultHandler<O>(
    val owner: PermissionFragment,
    val kind: Int,
) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        when (kind) {
            0 -> {
                // Throws ClassCastException when kind is 0 and the result is not a Boolean.
                val granted = result as Boolean
                if (!owner.hasLocationPermission()) return
                if (granted) {
                    // A grant moves background location into the granted set and out of the denied
                    // and rationale sets; the task starts on refusal too.
                    owner.pb.grantedPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION")
                    owner.pb.deniedPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION")
                    owner.pb.rationalePermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION")
                    owner.task.start()
                } else {
                    owner.shouldShowRequestPermissionRationale("android.permission.ACCESS_BACKGROUND_LOCATION")
                    // reading pb only checks that it has been initialized
                    owner.pb
                    owner.pb
                    owner.pb
                    owner.task.start()
                }
            }
            1 -> {
                owner.onSettingsReturned()
            }
            else -> {
                owner.onPermissionDenied()
            }
        }
    }
}
