/*
 * Holds the document-translation screen's state as LiveData: source and target languages, the
 * picked file and the history list. Language changes are both published and saved as JSON in
 * DocTransLangSettings, and picking a file hands its URI to LoadDocumentLambda inside
 * viewModelScope.
 */
package com.raltevo.simple

import android.provider.OpenableColumns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.raltevo.simple.bean.Language
import com.raltevo.simple.bean.SAFFileInfo
import com.raltevo.simple.database.bean.DocumentTransHistoryBean

class DocumentViewModel:ViewModel() {
    companion object{
        /**
         * Columns queried for a picked document's display name and size.
         */
        @JvmField
        val OPENABLE_PROJECTION =
            arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
        @JvmField
        val SUPPORTED_EXTENSIONS = arrayListOf("doc" ,"docx","pdf")
    }

    val sourceLanguage = MutableLiveData<Language>()
    val targetLanguage = MutableLiveData<Language>()
    val selectedFileInfo = MutableLiveData<SAFFileInfo>()
    val historyList = MutableLiveData<List<DocumentTransHistoryBean>>()

    fun getSelectedFile():SAFFileInfo?{
        return selectedFileInfo.value
    }



    /**
     * Null is ignored; source and target are saved under separate keys, so setting one never
     * overwrites the other.
     */
    fun saveLanguage(language: Language?, isSource: Boolean) {
        if (language == null) return
        if (isSource) {
            sourceLanguage.value = language
            DocTransLangSettings.instance.putString("doc_source_language", JsonUtils.bean2Json(language))
        } else {
            targetLanguage.value = language
            DocTransLangSettings.instance.putString("doc_target_language", JsonUtils.bean2Json(language))
        }
    }

    /** Checks the picked file (name, size, type) off the main thread; an accepted one becomes selectedFileInfo. */
    fun loadDocument(uri: android.net.Uri) {
        // Running in viewModelScope cancels the check when the ViewModel is cleared.
        viewModelScope.launch { LoadDocumentLambda(uri, this@DocumentViewModel).invoke(this) }
    }
}
