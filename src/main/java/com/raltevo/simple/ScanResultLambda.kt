/*
 * Once a document result is ready, asks the media scanner to index the file if the activity has a
 * path, then closes the progress dialog.
 */
package com.raltevo.simple

import android.media.MediaScannerConnection
import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.module.document.DocTransResultActivity
import java.io.File
import kotlinx.coroutines.launch

internal class ScanResultLambda(
    private val activity: DocTransResultActivity
) : ((Unit) -> Unit) {
    override fun invoke(it: Unit) {
        val filePath = activity.getFilePath()
        if (filePath != null) {
            MediaScannerConnection.scanFile(
                activity, arrayOf(
                    File(filePath)
                        .toString()
                ), null, null
            )
        }
        // Dismissal runs in the activity's lifecycle scope, so it happens on the main thread and
        // is cancelled if the activity is destroyed.
        activity.lifecycleScope.launch {
            activity.dismissProgressDialog()
        }
    }

}
