/*
 * Checks a document picked by content URI and publishes it for use. A query reads the file's
 * display name and size from the content resolver, then a nested coroutine rejects oversized or
 * unsupported files with a toast. Otherwise it stores the URI on the result and sets the view
 * model's selected file.
 */
package com.raltevo.simple

import android.net.Uri
import com.raltevo.simple.bean.SAFFileInfo
import com.universal.translator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

class LoadDocumentLambda(
    private val uri: Uri,
    private val viewModel: DocumentViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The query runs in a coroutine launched on DispatcherHolder.b, and the checks run in a
        // child coroutine on DispatcherProvider.a.
        scope.launch(DispatcherHolder.b) {
            try {
                val fileInfo = MyApplication.INSTANCE.contentResolver?.query(
                    uri,
                    DocumentViewModel.OPENABLE_PROJECTION,
                    null,
                    null,
                    null,
                    null
                )?.use { cursor ->
                    if (!cursor.moveToFirst()) {
                        // An empty cursor yields null, so the checks below return without a toast.
                        return@use null
                    }

                    val name = cursor.getString(cursor.getColumnIndexOrThrow(DocumentViewModel.OPENABLE_PROJECTION[0]))
                    // Column order follows OPENABLE_PROJECTION: index 0 is the name and index 1 is
                    // the size.
                    val size = cursor.getString(cursor.getColumnIndexOrThrow(DocumentViewModel.OPENABLE_PROJECTION[1]))
                    SAFFileInfo(name, size)
                }

                launch(DispatcherProvider.a) {
                    try {
                        fileInfo ?: return@launch
                        // A size string that is not numeric makes toLong throw, and the catch
                        // below drops it silently.
                        val sizeLong = fileInfo.size.toLong()
                        // "report.PDF" gives "PDF", which becomes "pdf" below; a name with no dot
                        // gives "" and must match the supported set to pass.
                        val extension = fileInfo.name.substringAfterLast('.', "")
                        // Files larger than 10 MB are rejected.
                        if (sizeLong > 10485760L) {
                            ToastUtils.show(R.string.ts_file_size_overflow)
                            return@launch
                        }
                        // The size check runs first, so a file that is both too large and
                        // unsupported shows only the size message.
                        if (!DocumentViewModel.SUPPORTED_EXTENSIONS.contains(extension.lowercase(Locale.ROOT))) {
                            ToastUtils.show(R.string.ts_file_format_not_support)
                            return@launch
                        }
                        // The URI is attached only after both checks pass.
                        fileInfo.fileUri = uri
                        viewModel.selectedFileInfo.value = fileInfo
                    } catch (exception: Exception) {
                        // Ignore exceptions here.
                    }
                }
            } catch (exception: Exception) {
                // Ignore exceptions here.
            }
        }
    }
}
