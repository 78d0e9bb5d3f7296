/*
 * Gson-mapped product entry for purchase offers. Every constructor parameter has a default, so
 * Kotlin provides a no-argument constructor and missing JSON keys keep empty strings, zeros or
 * null; trialVersion defaults to 1.
 */
package com.raltevo.simple

import com.google.gson.annotations.SerializedName

data class Sku(
    @SerializedName("id")
    var id: String = "",

    @SerializedName("skuType")
    var skuType: Int = 0,

    @SerializedName("payChannel")
    var payChannel: Int = 0,

    @SerializedName("days")
    var days: Int = 0,

    @SerializedName("name")
    var name: String = "",

    @SerializedName("detail")
    var detail: String = "",

    @SerializedName("showPrice")
    var showPrice: Long = 0,

    @SerializedName("price")
    var price: Long = 0,

    @SerializedName("subscribePrice")
    var subscribePrice: Long = 0,

    @SerializedName("customBusinessType")
    var customBusinessType: Int = 0,

    @SerializedName("trialDays")
    var trialDays: Int = 0,

    @SerializedName("onTrial")
    var onTrial: Int = 0,

    @SerializedName("external")
    var external: String? = null,

    @SerializedName("trialTimeLength")
    var trialTimeLength: Long = 0,

    @SerializedName("trialVersion")
    var trialVersion: Int = 1
) {
    // The id, name and price under the names the purchase pages read them by.
    val skuId: String get() = id
    val skuName: String get() = name
    /**
     * skuId() and priceValue() return the same id and price fields as the property getters, for
     * callers that use method calls.
     */
    fun skuId(): String = id
    fun priceValue(): Long = price
}
