/*
 * Dispatches a click by matching the subtitle text against three string resources: pick a local
 * file, start a fast translation, or cancel a running one.
 */
package com.raltevo.simple

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.module.document.DocumentTransFragment
import com.universal.translator.R

// Handles the document button according to the text it currently shows.
public class DocumentTransButtonClick(fragment: DocumentTransFragment) : Function1<View, Unit> {
    private val fragment: DocumentTransFragment

    public override fun invoke(it: View) {
        val label = this.fragment.binding?.subtitleText?.getText()?.toString()
        // A missing binding or subtitle, or text that matches none of the three labels, makes the
        // click do nothing.
        if (label != null) {
            if (label == this.fragment.getString(R.string.ts_upload_local_file)) {
                this.fragment.pickLocalFile()
            } else if (label == this.fragment.getString(R.string.ts_fast_translate)) {
                val fileInfo = this.fragment.fileInfo
                if (fileInfo != null) {
                    // Files over 30 pages get a warning toast instead, while a file of exactly 30
                    // pages still translates.
                    if (fileInfo.pageCount <= 30) {
                        this.fragment.setTranslateState(2)
                        // The job is stored on the fragment so that the cancel branch can stop it
                        // later.
                        this.fragment.translateJob = this.fragment.lifecycleScope.launch(
                            UploadDocumentCoroutine(this.fragment, fileInfo)
                        )
                    } else {
                        ToastUtils.showToast(R.string.ts_file_page_warn)
                    }
                }
            } else if (label == this.fragment.getString(R.string.ts_cancel_translate)) {
                // The safe call skips cancel when no job was stored, and the state and UI are
                // reset either way.
                this.fragment.translateJob?.cancel(null)
                this.fragment.setTranslateState(1)
                this.fragment.resetUi()
            }
        }
    }

    init {
        this.fragment = fragment
    }
}
