/*
 * Turns the outcome of an okhttp call into the suspended caller's result. A network failure
 * resumes with null. A response is parsed as ApiResponse<OrderInfo>, and the caller resumes with
 * its data.
 */
package com.tools.pay

import com.google.gson.reflect.TypeToken
import com.raltevo.simple.ApiResponse
import com.raltevo.simple.GsonProvider
import com.raltevo.simple.OrderInfo
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

/** Resumes the pay request with the order the server created, or null when there is none. */
class UserInfoCallback(private val continuation: CancellableContinuation<OrderInfo?>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        continuation.resume(null)
    }

    override fun onResponse(call: Call, response: Response) {
        // A non-2xx status gives an empty body, and Gson returns null for empty input, so the
        // resumed order is null.
        val body = if (response.isSuccessful) response.body?.string().orEmpty() else ""
        val order = try {
            // The anonymous subclass keeps the generic argument OrderInfo at runtime, which the
            // Gson call needs.
            val type = object : TypeToken<ApiResponse<OrderInfo>>() {}.type
            GsonProvider.gson.fromJson<ApiResponse<OrderInfo>>(body, type)?.data
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        continuation.resume(order)
    }
}
