package com.raltevo.simple

import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.flow.MutableSharedFlow

/** Where a payment result waits for the pay flow of AppSession. */
object PayHelper {
    /**
     * Exposes the object as a static field, so Java reads PayHelper.instance.
     */
    @JvmField
    val instance = this

    /**
     * Read from AppSession on each access, so it is null whenever AppSession's is.
     */
    val payResult: MutableSharedFlow<Int>? get() = AppSession.payResult
}

/** The pay server's state of one payment; status 1 means the agreement was signed and paid. */
class DataInfo(@SerializedName("status") val status: Int? = null)
