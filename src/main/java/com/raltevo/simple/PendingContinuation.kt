package com.raltevo.simple

import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CancellableContinuation

/**
 * Another name for CancellableContinuation, not a new type.
 */
typealias PendingContinuation<T> = CancellableContinuation<T>

/** The pay server's VIP flags of a user. */
class VipStatus(
    @SerializedName("isVip") val isVip: Int = 0,
    @SerializedName("vipExpireTime") val vipExpireTime: Long = 0,
    /** The Alipay authorization parameters (GET /api/v1/user/ali/auth/param reads the same mode). */
    @SerializedName("authParam") val authParam: String? = null,
) {
    // The same as the authParam property, for callers that call it as a method.
    fun authParam(): String? = authParam
}

/** The data of the Alipay auth-param answer, parsed by ResponseContinuationCallback's mode 2. */
typealias AuthParamResponse = VipStatus
