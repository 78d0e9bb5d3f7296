package com.raltevo.simple

import android.Manifest
import android.content.Intent
import android.view.View
import com.raltevo.simple.module.camera.preview.CameraTranslationFragment
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.raltevo.simple.module.vip.VipSingleItemActivity
import com.universal.translator.R
import kotlinx.coroutines.launch

/**
 * Suspend entry for the camera storage check: with the permission, VIP users go to the permission
 * launcher and others to a purchase page; without it, an explanation dialog is shown first.
 */
class CameraStoragePermissionLambda(
    private val fragment: CameraTranslationFragment
) : suspend () -> Unit? {
    /**
     * Returns null only when the fragment has no context on the non-VIP path, and Unit in every
     * other case.
     */
    override suspend fun invoke(): Unit? {
        if (PermissionChecker.hasPermission(fragment.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (VipManager.instance.isVip()) {
                fragment.permissionLauncher.launch("")
            } else {
                // Non-VIP users are sent to a purchase page first
                val context = fragment.context
                // A detached fragment has no context, so no purchase page can be opened.
                if (context != null) {
                    // The source extra is the same on both pages; only which purchase activity
                    // opens depends on showSingleItemPage().
                    val intent = if (VipManager.instance.showSingleItemPage()) {
                        Intent(context, VipSingleItemActivity::class.java)
                            .apply { putExtra("fromSource", "camera_translator") }
                    } else {
                        Intent(context, NewMultipleProductActivity::class.java)
                            .apply { putExtra("fromSource", "camera_translator") }
                    }
                    context.startActivity(intent)
                } else {
                    return null
                }
            }
        } else {
            val dialog = PermissionDialogBuilder.newInstance(
                R.string.ts_permission_storage_tag,
                R.string.ts_permission_storage_dec
            )
            // The system request is made only after the user confirms this dialog, through
            // PermissionDialogCallback.
            dialog.showDialog(fragment.childFragmentManager, PermissionDialogCallback(fragment))
        }
        return Unit
    }

    class PermissionDialogCallback(
        private val fragment: CameraTranslationFragment
    ) : ConfirmDialog.PermissionDialogListener {
        override fun onConfirmed(dialog: PermissionDialogBuilder) {
            // The view and permission work runs on the main dispatcher, since the callback's
            // thread is not fixed here.
            AppCoroutines.scope.launch(AppCoroutines.context + MainDispatcherHolder.dispatcher) {
                // Binding may be null once the fragment's view is gone; the safe calls then skip
                // the status view.
                val rv = fragment.binding?.statusBgView
                rv?.setVisibility(View.VISIBLE)
                PermissionRequester(dialog).permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).request(CameraPermissionCallback(fragment, dialog, 1))
            }
        }
    }
}
