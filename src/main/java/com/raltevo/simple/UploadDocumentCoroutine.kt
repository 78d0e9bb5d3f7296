/*
 * Submits an uploaded document for translation and passes the returned flow number to the
 * fragment's polling. It starts the loading animation, then sends the digest, filename, user id
 * and language pair on the IO dispatcher. Back on the caller's context, it checks the reply. A
 * failed or missing reply shows the upload error and stops.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.DocTransBean
import com.raltevo.simple.bean.DocUploadFileInfo
import com.raltevo.simple.bean.TranslatorVipWrapper
import com.raltevo.simple.module.document.DocumentTransFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class UploadDocumentCoroutine(
    private val fragment: DocumentTransFragment,
    private val fileInfo: DocUploadFileInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = fragment.binding
        binding?.loadingAnimation?.playAnimation()
        val sourceLang = fragment.sourceLanguage.language
        val targetLang = fragment.targetLanguage.language
        val wrapper: TranslatorVipWrapper<DocTransBean>? = withContext(DispatcherHolder.io) {
            try {
                val userInfo = UserPrefs.getInstance().userInfo
                val deviceOpenId = UserPrefs.getInstance().deviceOpenId
                // Uses the logged-in user's openId when there is one, and otherwise falls back to
                // the device openId.
                val openId = userInfo?.openId ?: deviceOpenId
                val params = mutableMapOf<String, Any?>(
                    "digest" to fileInfo.digest!!,
                    "filename" to fileInfo.filename!!,
                    "openId" to openId,
                    "langFrom" to fragment.sourceLanguage.language,
                    "langTo" to fragment.targetLanguage.language
                )
                params.toString()
                RemoteRepository.api.translateDocument(params)
            } catch (e: Exception) {
                null
            }
        }
        wrapper.toString()
        if (wrapper == null) {
            DocumentTransFragment.showUploadError(fragment)
            return
        }
        if (!wrapper.isSuccessful) {
            DocumentTransFragment.showUploadError(fragment)
            return
        }
        val flowNumber = wrapper.result.flowNumber
        // A successful reply without a non-blank flow number is also treated as an upload failure.
        if (flowNumber.isNullOrBlank()) {
            DocumentTransFragment.showUploadError(fragment)
            return
        }
        // The progress bar is set to 80 before polling for the translation result begins.
        fragment.binding?.progressBar?.setProgress(80)
        DocumentTransFragment.pollTranslateResult(fragment, flowNumber)
    }
}
