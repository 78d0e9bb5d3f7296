package com.raltevo.simple

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltevo.simple.bean.NoticeListBean
import com.tools.pay.entity.PushMessage
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The notice server's side of the app: push registration after consent, and the notice list page
 * by page (pages of [PAGE_SIZE], numbered from 1).
 */
object PushHelper {
    const val PAGE_SIZE = 10

    /** What a tapped push or an arriving message does; PushInitTask hands pushes to it. */
    var messageCallback: MessageCallback? = null

    /** Starts Umeng push with the app's Umeng key and channel; the device token is bound once the SDK hands it over. */
    fun init(context: Context) {
        val config = ReportTracker.reportConfig
        // messageCallback is read now; setting it after init does not reach this task.
        val task = PushInitTask(context, config.appKey, config.channel, "", messageCallback)
        // init returns at once; the task starts in the app scope.
        AppCoroutineScope.launch { task.start() }
    }

    /**
     * A subclass keeps the generic type at run time for Gson.
     */
    private class NoticeListType : TypeToken<ApiResponse<NoticeListBean>>()

    /** One page of the device's notices; a failed call or an answer other than 200 throws. */
    suspend fun getNoticeList(page: Int): List<PushMessage>? = suspendCancellableCoroutine { continuation ->
        val request = Request.Builder()
            .url("${ApiConfig.getBaseUrl(ApiConfig.instance)}/api/notice/list?${ApiConfig.commonQuery()}")
            .post(ApiUtils.toJsonBody(mapOf("page" to page, "pageSize" to PAGE_SIZE)))
            .build()
        /**
         * page and pageSize go in the JSON body, the common query on the URL; page 2 asks for
         * notices 11 to 20.
         */
        ApiConfig.client.value.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                continuation.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // use() closes the response; a missing body reads as an empty string.
                val body = response.use { it.body?.string().orEmpty() }
                // Unparseable JSON gives null and lands in the error branch.
                val answer = runCatching {
                    Gson().fromJson<ApiResponse<NoticeListBean>>(body, NoticeListType().type)
                }.getOrNull()
                // Only message.code 200 counts, whatever the HTTP status; both the HTTP code and
                // body go into the exception.
                if (answer?.message?.code == 200) {
                    // Resumes with null when the answer carries no data.
                    continuation.resume(answer.data?.data)
                } else {
                    continuation.resumeWithException(IOException("notice list: ${response.code} $body"))
                }
            }
        })
    }
}
