package com.raltevo.simple

import com.google.gson.annotations.SerializedName

/** Pay server's state of a payment: status 1 means paid. */
class PayResultInfo(@SerializedName("status") val status: Int = 0)
