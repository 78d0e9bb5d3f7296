/*
 * Suspends until the server marks a push notice as read. It posts the notice id as JSON to the
 * notice-read endpoint on the shared OkHttp client, resumes through PushSuccessCallback and
 * returns that callback's result.
 */
package com.raltevo.simple

import com.tools.pay.PushSuccessCallback
import com.tools.pay.entity.PushMessage
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request

class MarkNoticeReadSuspend(private val message: PushMessage) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        val apiConfig = ApiConfig.instance
        val noticeId = message.id
        // The query string carries only the API key; the notice id goes in the body.
        val url1 = "${ApiConfig.getBaseUrl(apiConfig)}/api/notice/read?${ApiConfig.apiKey()}"
        val params = mapOf("noticeId" to noticeId)

        return suspendCancellableCoroutine { continuation ->
            val client = ApiConfig.client.value
            client.newCall(
                Request.Builder()
                    .url(url1)
                    .post(ApiUtils.toJsonBody(params))
                    .build()
            ).enqueue(PushSuccessCallback(continuation))
        }
    }
}
