package com.raltevo.simple.module.document

import android.content.Context
import com.raltevo.simple.RemoteRepository
import com.raltevo.simple.UriRequestBody
import com.raltevo.simple.bean.DocUploadFileInfo
import com.raltevo.simple.bean.SAFFileInfo
import com.raltevo.simple.bean.TranslatorVipWrapper
import com.raltevo.simple.database.AppDatabase
import com.raltevo.simple.database.bean.DocumentTransHistoryBean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody

/** The document screen's data: uploads through the translator service, the history through Room. */
class DocumentFileRepository(private val context: Context) {
    /**
     * A getter, so every use asks getDatabase for the dao again.
     */
    private val dao get() = AppDatabase.getDatabase(context).documentTransHistoryDao()

    /** Uploads the picked file as it is, streamed from its uri. */
    suspend fun upload(info: SAFFileInfo): TranslatorVipWrapper<DocUploadFileInfo> {
        // fileUri must be set: !! throws NullPointerException otherwise, and the fragment's upload
        // catch turns that into a failure.
        val body = UriRequestBody(info.size.toLong(), "application/octet-stream".toMediaType(), context.contentResolver, info.fileUri!!)
        // Sent as the multipart part "file", with the picked name as its filename.
        return RemoteRepository.api.uploadDocument(MultipartBody.Part.createFormData("file", info.name, body))
    }

    suspend fun saveHistoryData(bean: DocumentTransHistoryBean) {
        dao.insert(bean)
    }

    /** The latest translations (the history's first page). */
    suspend fun loadRecent(): List<DocumentTransHistoryBean> = dao.getHistoryByPage(0)
}
