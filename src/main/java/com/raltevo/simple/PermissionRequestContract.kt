package com.raltevo.simple

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

/**
 * Picks an image from the gallery; the result is its Uri, or null when nothing was picked (typed
 * Any? for ActivityCallbackAdapter, the callback the camera screen hands it to).
 */
class PermissionRequestContract : ActivityResultContract<String, Any?>() {
    /**
     * input is not read; the picker always lists the shared images.
     */
    override fun createIntent(context: Context, input: String): Intent =
        Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")

    /**
     * The Uri only on RESULT_OK; a cancel or a result without data gives null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Any? =
        if (resultCode == Activity.RESULT_OK) intent?.data else null
}
