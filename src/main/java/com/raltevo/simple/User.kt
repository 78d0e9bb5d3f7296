/*
 * Gson-mapped account profile. The JSON keys isVip and isForeverVip land in integer fields. They
 * are exposed as booleans that are true only for exactly 1, so 0, 2 or a missing key all read as
 * false.
 */
package com.raltevo.simple

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat

data class User(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("bizId")
    val bizId: String = "",

    @SerializedName("name")
    val name: String = "",

    @SerializedName("nickName")
    val nickName: String = "",

    @SerializedName("avatar")
    val avatar: String = "",

    @SerializedName("isVip")
    val vip: Int = 0,

    @SerializedName("isOld")
    val isOld: Int = 0,

    @SerializedName("isForeverVip")
    val foreverVip: Int = 0,

    @SerializedName("vipExpireTime")
    val vipExpireTimeTimestamp: Long = 0,

    @SerializedName("paymentThirdPlatformUserId")
    val paymentThirdPlatformUserId: String? = null
) {
    companion object {
        @JvmField
        val format = SimpleDateFormat("yyyy/MM/dd")
    }

    /**
     * The timestamp is read as epoch milliseconds in the default time zone, so 0 gives 1970/01/01
     * under UTC.
     */
    fun formatVipExpireTime(): String =
        format.format(vipExpireTimeTimestamp)

    val isForeverVip: Boolean
        get() = foreverVip == 1

    val isVip: Boolean
        get() = vip == 1
}
