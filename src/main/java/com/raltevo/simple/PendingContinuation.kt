package com.raltevo.simple

import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CancellableContinuation

typealias PendingContinuation<T> = CancellableContinuation<T>

/** The pay server's VIP flags of a user. */
class VipStatus(
    @SerializedName("isVip") val isVip: Int = 0,
    @SerializedName("vipExpireTime") val vipExpireTime: Long = 0,
)
