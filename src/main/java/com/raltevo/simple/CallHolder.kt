package com.raltevo.simple

import retrofit2.Call

/** The call a callback's answer belongs to; ActionRunnable hands the answer to the callback. */
class CallHolder(val requestCall: RequestCall<Any?>)

/** A call, with the call it stands for at hand to ask whether it was cancelled. */
class RequestCall<T>(val call: Call<T>) : Call<T> by call
