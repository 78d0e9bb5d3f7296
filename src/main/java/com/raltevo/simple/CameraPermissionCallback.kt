/*
 * Reacts to the outcome of a permission request made from the camera translation screen, and mode
 * chooses which permission is handled. Mode 0 handles the camera: on success it starts the preview
 * and capture controls, and on refusal it explains the missing permission in a dialog. Every other
 * mode handles storage: on success it either goes on through the fragment's launcher for VIP users
 * or opens a purchase screen, and on refusal it shows a storage dialog. Both branches first hide
 * the fragment's mask view.
 */
package com.raltevo.simple

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.raltevo.simple.module.camera.preview.CameraTranslationFragment
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.raltevo.simple.module.vip.VipSingleItemActivity
import com.universal.translator.R

class CameraPermissionCallback(
    val cameraFragment: CameraTranslationFragment,
    val host: Fragment,
    val mode: Int
) : ListsCallback {

    override fun onResult(granted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // Any mode other than 0, not only 1, takes the storage path below.
        when (mode) {
            0 -> {
                cameraFragment.binding?.maskView?.visibility = View.GONE
                if (granted) {
                    // The host is closed only when it is itself a permission dialog; other
                    // fragments stay open.
                    if (host is PermissionDialogBuilder) {
                        host.dismiss()
                    }
                    cameraFragment.setupPreview()
                    cameraFragment.bindCaptureClick()
                    cameraFragment.toggleFlash()
                    cameraFragment.orientationListener?.enable()
                } else {
                    // Only CAMERA entries open a dialog, one per matching entry, so a repeated
                    // entry would show two; other denied permissions are ignored here.
                    deniedList.forEach {
                        if (TextUtils.equals(Manifest.permission.CAMERA, it)) {
                            // A detached fragment has no context, so this entry is skipped without
                            // a dialog.
                            val context = cameraFragment.context ?: return@forEach
                            PermissionDialog(context).apply {
                                setCallback(CameraDialogListener(host, cameraFragment, context))
                                show()
                                setTitle(AppContextHolder.getString(R.string.ts_camera_no_permission))
                                setMessage(AppContextHolder.getString(R.string.ts_to_open_camera_permission))
                            }
                        }
                    }
                }
            }

            else -> {
                cameraFragment.binding?.maskView?.visibility = View.GONE
                if (granted) {
                    if (host is PermissionDialogBuilder) {
                        host.dismiss()
                    }
                    if (VipManager.isVip()) {
                        // VIP users go straight into the fragment's permission launcher, which
                        // takes an empty string as its input here.
                        cameraFragment.permissionLauncher.launch("")
                    } else {
                        // Unlike the return@forEach above, this return ends onResult entirely when
                        // the fragment has no context.
                        val context = cameraFragment.context ?: return
                        // Both purchase screens get the same fromSource extra, so only
                        // VipManager.isSingleMode() decides between them.
                        if (VipManager.isSingleMode()) {
                            val intent = Intent(context, VipSingleItemActivity::class.java)
                            intent.putExtra("fromSource", "camera_translator")
                            context.startActivity(intent)
                        } else {
                            val intent = Intent(context, NewMultipleProductActivity::class.java)
                            intent.putExtra("fromSource", "camera_translator")
                            context.startActivity(intent)
                        }
                    }
                } else {
                    deniedList.forEach {
                        if (TextUtils.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE, it)) {
                            val context = cameraFragment.context ?: return@forEach
                            PermissionDialog(context).apply {
                                setCallback(StorageDialogListener(host, cameraFragment, context))
                                show()
                                setTitle(AppContextHolder.getString(R.string.ts_store_perm_title))
                                setMessage(AppContextHolder.getString(R.string.ts_store_perm_info))
                            }
                        }
                    }
                }
            }
        }
    }
}
