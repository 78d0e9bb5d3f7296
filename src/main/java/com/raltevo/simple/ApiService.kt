package com.raltevo.simple

import com.raltevo.simple.bean.DocTransBean
import com.raltevo.simple.bean.DocUploadFileInfo
import com.raltevo.simple.bean.TranslatorVipWrapper
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/** The translator service's calls (Retrofit, ApiClient's base URL), as RemoteRepository's callers use them. */
interface ApiService {
    /** Uploads a document (multipart part "file"); the answer names it by digest. */
    @Multipart
    @POST("api/v1/doc/upload")
    suspend fun uploadDocument(@Part file: MultipartBody.Part): TranslatorVipWrapper<DocUploadFileInfo>

    /** Starts translating an uploaded document: {digest, filename, openId, langFrom, langTo}. */
    @POST("api/v1/doc/translate")
    suspend fun translateDocument(@Body params: MutableMap<String, Any?>): TranslatorVipWrapper<DocTransBean>

    /** The state of a translation started by translateDocument. */
    @GET("api/v1/doc/result")
    suspend fun queryTranslateResult(@Query("flowNumber") flowNumber: String): TranslatorVipWrapper<DocTransBean>
}
