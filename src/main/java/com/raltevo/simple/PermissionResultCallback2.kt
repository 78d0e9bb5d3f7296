/*
 * Routes an activity result to the permission fragment by callback id: id 0 sorts a map of
 * permission name to granted flag into the prompt's lists and then calls onGranted or onRationale
 * on the install task, ids 1 and 2 rerun the overlay or storage check, and any other id reports
 * the prompt's rationale list.
 */
package com.raltevo.simple

import androidx.activity.result.ActivityResultCallback

class PermissionResultCallback2<O>(private val fragment: PermissionFragment, private val callbackId: Int) :
    ActivityResultCallback<O> {

    override fun onActivityResult(result: O) {
        when(callbackId) {
            0 -> {
                val resultMap = result as Map<String, Boolean>
                resultMap.let {
                    // Results that arrive before the fragment is ready are dropped without
                    // touching the lists or the install task.
                    if (fragment.isReady) {
                        // Cleared first so the size check below counts only names collected from
                        // this result and from the recheck.
                        fragment.permissionPrompt.deniedList.clear()

                        val permanentDeniedList = mutableListOf<String>()
                        val normalDeniedList = mutableListOf<String>()

                        resultMap.forEach { (permissionName, granted) ->
                            when {
                                granted -> {
                                    fragment.permissionPrompt.deniedList.add(permissionName)
                                    fragment.permissionPrompt.forwardList.remove(permissionName)
                                    fragment.permissionPrompt.permanentDeniedList.remove(permissionName)
                                }
                                // A refused permission the system would still explain counts as a
                                // plain denial and goes to the forward list; otherwise it counts
                                // as permanently denied.
                                fragment.shouldShowRequestPermissionRationale(permissionName) -> {
                                    normalDeniedList.add(permissionName)
                                    fragment.permissionPrompt.forwardList.add(permissionName)
                                }
                                else -> {
                                    permanentDeniedList.add(permissionName)
                                    fragment.permissionPrompt.permanentDeniedList.add(permissionName)
                                    fragment.permissionPrompt.forwardList.remove(permissionName)
                                }
                            }
                        }

                        // Names still in the forward or permanently denied lists are checked
                        // against the current grant state; any that is granted now leaves the
                        // forward list and joins deniedList.
                        val samsungResultList = arrayListOf<String>()
                        samsungResultList.addAll(fragment.permissionPrompt.forwardList)
                        samsungResultList.addAll(fragment.permissionPrompt.permanentDeniedList)
                        samsungResultList.forEach {
                            if (PermissionChecker.isGranted(fragment.context, it)) {
                                fragment.permissionPrompt.forwardList.remove(it)
                                fragment.permissionPrompt.deniedList.add(it)
                            }
                        }

                        // For example, with three normal permissions, three entries in deniedList
                        // lead to onGranted, while two lead to onRationale with the refused names
                        // collected in the loop.
                        if (fragment.permissionPrompt.deniedList.size == fragment.permissionPrompt.normalPermissions.size) {
                            fragment.installTask.onGranted()
                        } else {
                            fragment.installTask.onRationale(ArrayList(normalDeniedList + permanentDeniedList))
                        }
                    }
                }
            }
            1 -> {
                fragment.checkOverlayPermission()
            }
            2 -> {
                fragment.checkStoragePermission()
            }

            else -> {
                fragment.installTask.onRationale(ArrayList(fragment.permissionPrompt.rationaleList))
            }
        }
    }
}
