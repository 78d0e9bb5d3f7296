/*
 * Bridges an OkHttp callback to a suspended coroutine, with the mode choosing which payment
 * response to parse: 0 for subscription info, 1 for a SKU list, and any other value for a pay
 * result. A network failure resumes the continuation with null. A response resumes it with the
 * parsed data, or with null when the status is unsuccessful, the body is empty, parsing throws, or
 * the data has another type. The caller must pass a continuation whose type matches the mode.
 */
package com.raltevo.simple

import com.tools.pay.PayResultApi
import com.tools.pay.SkuListApi
import com.tools.pay.SubscribeInfoApi
import kotlin.coroutines.resume
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlinx.coroutines.CancellableContinuation

class JsonResponseCallback(
    continuation: CancellableContinuation<*>,
    private val mode: Int
) : Callback {
    /**
     * Widened to Any? so one resume call can carry whichever of the three result types the mode
     * produces.
     */
    @Suppress("UNCHECKED_CAST")
    private val continuation = continuation as CancellableContinuation<Any?>

    override fun onFailure(call: Call, e: IOException) {
        // Every mode handles a network failure the same way: the trace is printed and the caller
        // gets null instead of an exception.
        when (mode) {
            0 -> {
                e.printStackTrace()
                continuation.resume(null)
            }

            1 -> {
                e.printStackTrace()
                continuation.resume(null)
            }

            else -> {
                e.printStackTrace()
                continuation.resume(null)
            }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        when (mode) {
            0 -> {
                // An unsuccessful status becomes an empty string, so it skips parsing and yields
                // the null result below.
                val result = if (response.isSuccessful) {
                    response.body?.string().orEmpty()
                } else {
                    ""
                }
                var data: Any? = null
                if (result.isNotEmpty()) {
                    try {
                        // ResponseType supplies the full generic type, so Gson can build
                        // ApiResponse with its data field typed, which erased Kotlin generics
                        // cannot express.
                        val dataType =
                            SubscribeInfoApi.ResponseType().type
                        val apiResponse =
                            GsonProvider.getGson().fromJson<ApiResponse<SubscribeInfo>>(
                                result,
                                dataType
                            )
                        // Data is kept only when it is a SubscribeInfo; a missing or null data
                        // field gives null.
                        data = if (apiResponse?.data is SubscribeInfo) {
                            apiResponse?.data as? SubscribeInfo
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        // Malformed JSON is logged and leaves data null rather than failing the
                        // coroutine.
                        e.printStackTrace()
                    }
                }
                continuation.resume(data)
            }

            1 -> {
                val result = if (response.isSuccessful) {
                    response.body?.string().orEmpty()
                } else {
                    ""
                }
                var data: Any? = null
                if (result.isNotEmpty()) {
                    try {
                        val dataType =
                            SkuListApi.ResponseType().type
                        val apiResponse =
                            GsonProvider.getGson().fromJson<ApiResponse<List<*>>>(
                                result,
                                dataType
                            )
                        // Only a list passes this check; the types of its elements are not checked
                        // here.
                        data = if (apiResponse?.data is List<*>) {
                            apiResponse?.data as? List<*>
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                continuation.resume(data)
            }

            else -> {
                val result = if (response.isSuccessful) {
                    response.body?.string().orEmpty()
                } else {
                    ""
                }
                var data: Any? = null
                if (result.isNotEmpty()) {
                    try {
                        val dataType =
                            PayResultApi.ResponseType().type
                        val apiResponse =
                            GsonProvider.getGson().fromJson<ApiResponse<PayResultInfo>>(
                                result,
                                dataType
                            )
                        data = if (apiResponse?.data is PayResultInfo) {
                            apiResponse?.data as? PayResultInfo
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                continuation.resume(data)
            }
        }
    }
}
