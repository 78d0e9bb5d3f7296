package com.tools.pay

import com.google.gson.reflect.TypeToken
import com.raltevo.simple.ApiResponse
import com.raltevo.simple.DataInfo
import com.raltevo.simple.GsonProvider
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

/** Hands a payment result code to whoever waits for it. */
fun MutableSharedFlow<Int>.accepts(code: Int): Boolean = tryEmit(code)

/** Resumes with the payment state the server sends, or null when the query fails. */
class DataInfoCallback(private val continuation: CancellableContinuation<DataInfo?>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        continuation.resume(null)
    }

    override fun onResponse(call: Call, response: Response) {
        // A non-2xx answer or a missing body becomes an empty string, which Gson reads as null, so
        // info is null.
        val body = if (response.isSuccessful) response.body?.string().orEmpty() else ""
        val info = try {
            val type = object : TypeToken<ApiResponse<DataInfo>>() {}.type
            GsonProvider.gson.fromJson<ApiResponse<DataInfo>>(body, type)?.data
        } catch (e: Exception) {
            null
        }
        // Resumed once in each callback; a body that fails to parse also gives null.
        continuation.resume(info)
    }
}
