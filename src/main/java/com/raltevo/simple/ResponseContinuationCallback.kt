/*
 * Bridges an OkHttp callback to a suspended coroutine, resuming it with a parsed result or null.
 * The mode picks the parse: 0 reads a MessageWrapper, 1 reads the data of an ApiResponse<User?>,
 * and any other value reads an ApiResponse<VipStatus?>. The continuation is resumed once per
 * callback and always with success, so failures reach the caller as null, never as exceptions.
 */
package com.raltevo.simple

import com.google.gson.reflect.TypeToken
import java.io.IOException
import kotlin.Result
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ResponseContinuationCallback : Callback {
    val continuation: PendingContinuation<Any?>
    val mode: Int

    constructor(continuation: PendingContinuation<*>, mode: Int) {
        // Unchecked cast so that any continuation can be resumed with the Any? result each mode
        // produces.
        this.continuation = continuation as PendingContinuation<Any?>
        this.mode = mode
    }

    /**
     * Network failures resume with null in every mode; only mode 1 and the other modes print the
     * stack trace.
     */
    override fun onFailure(call: Call, e: IOException) {
        when (mode) {
            0 -> continuation.resumeWith(Result.success(null))
            1 -> {
                e.printStackTrace()
                continuation.resumeWith(Result.success(null))
            }

            else -> {
                e.printStackTrace()
                continuation.resumeWith(Result.success(null))
            }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        when (mode) {
            0 -> {
                var result: Any? = null
                // Non-2xx responses and parse errors leave result null, and this branch drops the
                // exception silently.
                if (response.isSuccessful == true) {
                    val body = response.body?.string()
                    try {
                        result = GsonFactory.get().fromJson(body ?: "", MessageWrapper::class.java)
                    } catch (e: Exception) {
                    }
                }
                continuation.resumeWith(Result.success(result))
            }

            1 -> {
                var body = ""
                if (response.isSuccessful == true) {
                    val bodyString = response.body?.string()
                    if (bodyString != null) {
                        body = bodyString
                    }
                }
                var userResult: User? = null

                if (body.length > 0) {
                    try {
                        val gson = GsonFactory.get()
                        // An anonymous TypeToken subclass keeps the generic ApiResponse<User?>
                        // type available to Gson at runtime.
                        val type = object : TypeToken<ApiResponse<User?>?>() {}.type
                        val apiResponse = gson.fromJson<ApiResponse<User?>>(body, type)
                        // data() is kept only when it is a User, so a null data field also yields
                        // null.
                        if (apiResponse?.data() is User && apiResponse != null) {
                            userResult = apiResponse.data()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                continuation.resumeWith(Result.success(userResult))
            }

            else -> {
                var body = ""
                if (response.isSuccessful == true) {
                    val bodyString = response.body?.string()
                    if (bodyString != null) {
                        body = bodyString
                    }
                }
                var vipResult: VipStatus? = null

                if (body.length > 0) {
                    try {
                        val gson = GsonFactory.get()
                        val type = object : TypeToken<ApiResponse<VipStatus?>?>() {}.type
                        val apiResponse = gson.fromJson<ApiResponse<VipStatus?>>(body, type)
                        if (apiResponse?.data() is VipStatus && apiResponse != null) {
                            vipResult = apiResponse.data()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                continuation.resumeWith(Result.success(vipResult))
            }
        }
        // Runs after every branch has read the body, so the response is closed on each success
        // path.
        response.close()
    }
}
