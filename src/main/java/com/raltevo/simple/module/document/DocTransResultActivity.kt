/*
 * Shows a translated document in a WebView and exports the translated file. initData reads four
 * intent extras and puts a WebView into the web container. Each top-bar label sets `url` to its
 * side's preview page and then hands the click to DocTransResultViewClick; the target side is
 * clicked first. refreshDocument shows a DocumentDownloadDialog and downloads on the io
 * dispatcher, sending percent updates to the main dispatcher. It then stores `filePath` and runs
 * ScanResultLambda, or passes any error to DocExportErrorLambda. `url`, `filePath` and
 * `loadingDialog` are the state that updateLanguageView, getFilePath and dismissProgressDialog
 * read or clear.
 */
package com.raltevo.simple.module.document

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Environment
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.BaseBindingActivity
import com.raltevo.simple.DispatcherHolder
import com.raltevo.simple.DispatcherProvider
import com.raltevo.simple.DocExportErrorLambda
import com.raltevo.simple.DocTransResultBindingBase
import com.raltevo.simple.DocTransResultViewClick
import com.raltevo.simple.DocTransWebChromeClient
import com.raltevo.simple.DocumentDownloadDialog
import com.raltevo.simple.ScanResultLambda
import com.universal.translator.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * A translated document: the preview page of the original or of the translation (the top bar
 * switches), and the export of the translated file into the app's documents folder.
 */
class DocTransResultActivity :
    BaseBindingActivity<DocTransResultBindingBase>(R.layout.activity_document_trans_result) {

    /**
     * Created in initData, so touching it before initData has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView

    /** The preview page shown now. */
    var url: String? = null
    /**
     * These four values are copied from the intent extras in initData; any of them is null when
     * its extra is missing.
     */
    private var originalPreUrl: String? = null
    private var translatedPreUrl: String? = null
    private var translatedFile: String? = null
    private var filename: String? = null
    /**
     * Set only after a download completes without throwing.
     */
    private var filePath: String? = null

    /** The export's progress dialog while the translated file downloads. */
    var loadingDialog: DocumentDownloadDialog? = null

    /**
     * Null whenever the binding is null.
     */
    val progressController get() = binding?.progressBar

    override fun initData(savedInstanceState: Bundle?) {
        originalPreUrl = intent.getStringExtra(KEY_ORIGINAL_PRE_URL)
        translatedPreUrl = intent.getStringExtra(KEY_TRANSLATED_PRE_URL)
        translatedFile = intent.getStringExtra(KEY_TRANSLATED_FILE)
        filename = intent.getStringExtra(KEY_FILENAME)
        webView = WebView(this)
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = DocTransWebChromeClient(this)
        binding?.webContainer?.addView(webView)
        binding?.backButton?.setOnClickListener { finish() }
        binding?.sourceView?.setOnClickListener {
            // `url` is set before the handler runs, so the handler and updateLanguageView, which
            // compares `url` with each side's preview, see the side just picked.
            url = originalPreUrl
            DocTransResultViewClick(this).invoke(it)
        }
        binding?.targetView?.setOnClickListener {
            url = translatedPreUrl
            DocTransResultViewClick(this).invoke(it)
        }
        binding?.exportText?.setOnClickListener { refreshDocument() }
        // The translation shows first.
        binding?.targetView?.performClick()
    }

    /**
     * Null until an export has finished, and unchanged by a failed one.
     */
    fun getFilePath(): String? = filePath

    /** Downloads the translated file into the app's documents folder, with the progress dialog up. */
    fun refreshDocument() {
        // Without a translated-file address nothing happens: no dialog and no download.
        val fileUrl = translatedFile ?: return
        val dialog = DocumentDownloadDialog()
        loadingDialog = dialog
        dialog.show(supportFragmentManager, "document_download")
        lifecycleScope.launch {
            try {
                // getExternalFilesDir returns null when shared storage is unavailable; the file
                // then goes to the internal filesDir.
                val dir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) ?: filesDir
                // Without a filename extra, the name is the address's last path segment: an
                // address ending in /files/report.docx gives report.docx.
                val target = File(dir, filename ?: fileUrl.substringAfterLast('/'))
                // `download` makes a blocking OkHttp `execute` call, so it must run off the main
                // thread, here on the io dispatcher.
                withContext(DispatcherHolder.io) { download(fileUrl, target, dialog) }
                // Reached only if `download` returned normally, so a failed export leaves the
                // previous `filePath` in place.
                filePath = target.absolutePath
                ScanResultLambda(this@DocTransResultActivity).invoke(Unit)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that leaving the screen ends the coroutine. Without
                // this, the `Exception` catch below would report the cancellation as an export
                // error.
                throw e
            } catch (e: Exception) {
                // Non-2xx responses, I/O failures and file errors all end here.
                DocExportErrorLambda(this@DocTransResultActivity).invoke(e)
            }
        }
    }

    /**
     * A new OkHttpClient is built for each export. The response, input stream and output stream
     * are each closed by `use`, even when an exception is thrown.
     */
    private suspend fun download(fileUrl: String, target: File, dialog: DocumentDownloadDialog) {
        OkHttpClient().newCall(Request.Builder().url(fileUrl).build()).execute().use { response ->
            if (!response.isSuccessful) throw IllegalStateException("download failed: ${response.code}")
            val body = response.body!!
            // contentLength is -1 when the server gives no length; the `total > 0` check below
            // then skips every progress update.
            val total = body.contentLength()
            var done = 0L
            body.byteStream().use { input ->
                target.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        if (total > 0) {
                            // Multiplying before dividing keeps the integer result exact: 4096
                            // bytes of 16384 gives 409600 / 16384 = 25. Long arithmetic keeps
                            // large files from overflowing.
                            val percent = (done * 100 / total).toInt()
                            // Switches to the main dispatcher once per chunk of up to 8192 bytes,
                            // because the dialog's views must be touched on the main thread.
                            withContext(DispatcherProvider.main) { dialog.updateProgress(percent) }
                        }
                    }
                }
            }
        }
    }

    fun dismissProgressDialog() {
        // The state-loss variant also works after the activity has saved its state. Clearing the
        // field makes a second call do nothing.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    companion object {
        /** The screen's mode constant that the insets listener reads. */
        const val a_6 = 0
        const val KEY_ORIGINAL_PRE_URL = "originalPreUrl"
        const val KEY_TRANSLATED_PRE_URL = "translatedPreUrl"
        const val KEY_TRANSLATED_FILE = "translatedFile"
        const val KEY_FILENAME = "filename"
        const val KEY_FROM_TRANSLATE = "fromTranslate"

        /** Opens the result of a translation (fromTranslate: straight after translating, else from the history). */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context?,
            originalPreUrl: String,
            translatedPreUrl: String,
            translatedFile: String,
            filename: String,
            fromTranslate: Boolean = false,
        ) {
            // With a null context nothing starts.
            context ?: return
            context.startActivity(Intent(context, DocTransResultActivity::class.java).apply {
                putExtra(KEY_ORIGINAL_PRE_URL, originalPreUrl)
                putExtra(KEY_TRANSLATED_PRE_URL, translatedPreUrl)
                putExtra(KEY_TRANSLATED_FILE, translatedFile)
                putExtra(KEY_FILENAME, filename)
                putExtra(KEY_FROM_TRANSLATE, fromTranslate)
            })
        }

        /** A top-bar label: its side's name, highlighted while that side's page is shown. */
        @JvmStatic
        fun updateLanguageView(activity: DocTransResultActivity, view: TextView, isSource: Boolean) {
            view.setText(if (isSource) R.string.ts_translator_source_language else R.string.ts_translator_target_language)
            // The label is highlighted only when `url` is non-null and equals its side's preview.
            // Before either side is chosen, neither label is highlighted. If both previews had the
            // same address, both labels would be highlighted.
            val shown = activity.url != null &&
                activity.url == (if (isSource) activity.originalPreUrl else activity.translatedPreUrl)
            view.isSelected = shown
            view.setTypeface(null, if (shown) Typeface.BOLD else Typeface.NORMAL)
            // The colour, typeface and selected state all follow `shown`.
            view.setTextColor(ContextCompat.getColor(activity, if (shown) R.color.color_2782FF else R.color.color_333333))
        }
    }
}
