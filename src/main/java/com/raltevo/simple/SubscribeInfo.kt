/*
 * Gson model of subscription renewal info. Because every field has a default, JSON that lacks a
 * key leaves that field null, or 0 for renewalStatus.
 */
package com.raltevo.simple

import com.google.gson.annotations.SerializedName

data class SubscribeInfo(
    /**
     * 下次订阅时间
     */
    @SerializedName("nextTime")
    val nextTime: Long? = null,

    /**
     * 续订金额
     */
    @SerializedName("amount")
    val amount: Long? = null,
    @SerializedName("payChannel")
    //支付渠道
    val payChannel: Int? = null,

    @SerializedName("renewalStatus")
    //续订状态
    val renewalStatus: Int = 0
)
