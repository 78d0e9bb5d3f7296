/*
 * Reacts to the end of the document-translation animation. It clears the fragment's translating
 * flag, shows a success toast, opens the result screen and saves a history record. The fragment
 * supplies the query result, the languages, the selected file and the repository, and the save
 * runs in the fragment's lifecycle scope. Start, cancel and repeat do nothing.
 */
package com.raltevo.simple

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.database.bean.DocumentTransHistoryBean
import com.raltevo.simple.module.document.DocTransResultActivity
import com.raltevo.simple.module.document.DocumentTransFragment
import com.universal.translator.R
import kotlinx.coroutines.launch

class DocTransAnimatorListener(private val fragment: DocumentTransFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.isTranslating = false
        ToastUtils.showSuccessToast(R.string.ts_trans_suc)
        val fileBean = fragment.queryBean
        // If queryBean is null, only the flag reset and toast happen: no result screen and no
        // history record.
        fileBean?.let {
            // Each !! throws if that field is null, and it does so before any history is built or
            // saved.
            DocTransResultActivity.start(
                fragment.context,
                it.originalPreUrl!!,
                it.translatedPreUrl!!,
                it.translatedFile!!,
                it.filename!!,
                true
            )

            val sourceLanguage = fragment.sourceLanguage.language
            val targetLanguage = fragment.targetLanguage.language
            val originalPreUrl = it.originalPreUrl
            val translatedPreUrl = it.translatedPreUrl
            val translatedFile = it.translatedFile
            // 优先使用本地缓存的文件名
            val fileInfo = fragment.viewModel.getSelectedFile()
            // Prefers the locally selected file's name; the server's filename is still kept
            // separately as preFilename.
            val filename = fileInfo?.name ?: it.filename
            val preFilename = it.filename
            val transHistory = DocumentTransHistoryBean(
                sourceLanguage,
                targetLanguage,
                originalPreUrl,
                translatedPreUrl,
                translatedFile,
                filename,
                preFilename
            )
            // saveHistoryData is a suspend call, so it runs in a coroutine tied to the fragment's
            // lifecycle and is cancelled when that lifecycle is destroyed.
            fragment.lifecycleScope.launch {
                fragment.fileRepository.saveHistoryData(transHistory)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
