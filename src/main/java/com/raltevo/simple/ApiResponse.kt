package com.raltevo.simple

import com.google.gson.annotations.SerializedName

/** A pay-server answer: {"message": {"code": 200, "message": "..."}, "data": ...}. */
class ApiResponse<T>(
    @SerializedName("message") val message: MessageBody? = null,
    @SerializedName("data") val data: T? = null,
) {
    /**
     * Null both when the answer had no "data" and when "data" was null.
     */
    fun data(): T? = data
}

/**
 * A missing "code" reads as the default 0, so isSuccess is false unless the server sent exactly
 * 200.
 */
class MessageBody(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String? = null,
) {
    /** The server's code 200 means the request was carried out. */
    val isSuccess: Boolean get() = code == 200

    /** On a failure the server's message is its error code (e.g. H3015, H3016). */
    val errorCode: String? get() = message
}
