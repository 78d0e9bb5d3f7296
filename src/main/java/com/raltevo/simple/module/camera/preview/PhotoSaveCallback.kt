/*
 * Receives the outcome of a CameraX ImageCapture save to a file. A failure shows a toast. A
 * success opens CameraResultActivity with the saved file's absolute path and applies a custom
 * transition.
 */
package com.raltevo.simple.module.camera.preview

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.ToastUtils
import kotlinx.coroutines.launch
import com.raltevo.simple.module.camera.result.CameraResultActivity
import com.universal.translator.R
import java.io.File

internal class PhotoSaveCallback(
    private val fragment: CameraTranslationFragment,
    private val file: File,
    private val view: View
) : ImageCapture.OnImageSavedCallback {
    override fun onError(exception: ImageCaptureException) {
        ToastUtils.show(R.string.ts_translator_take_photo_failed)
    }

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        // Launched in the fragment's lifecycleScope, so it is cancelled if the fragment is
        // destroyed before it runs.
        fragment.lifecycleScope.launch {
            val path = file.absolutePath
            // An empty path aborts with the same failure toast used by onError.
            if (TextUtils.isEmpty(path)) {
                ToastUtils.show(R.string.ts_translator_take_photo_failed)
                return@launch
            }
            val context = view.context
            if (context != null) {
                val intent = Intent(context, CameraResultActivity::class.java).apply {
                    // The result screen receives the image path under this extra key.
                    putExtra("key_res_img_path", path)
                }
                context.startActivity(intent)
            }
            // This runs even when no activity was started because the context was null.
            fragment.activity?.overridePendingTransition(R.anim.page_right_in, R.anim.out_alpha)
        }
    }
}
