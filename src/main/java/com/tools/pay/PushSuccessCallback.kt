package com.tools.pay

import com.google.gson.Gson
import com.raltevo.simple.ApiResponse
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

/**
 * Resumes a notice-server call with whether the server took it: true for an answer whose message
 * code is 200, false for any other answer or a failed call.
 */
class PushSuccessCallback(private val continuation: CancellableContinuation<Any?>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        continuation.resume(false)
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response on every path, also when the status is not a success and the
        // body is never read.
        val body = response.use { if (it.isSuccessful) it.body?.string().orEmpty() else "" }
        // Only message.code is read, so the raw ApiResponse class is enough; unreadable JSON gives
        // false.
        val answer = runCatching { Gson().fromJson(body, ApiResponse::class.java) }.getOrNull()
        continuation.resume(answer?.message?.code == 200)
    }
}
