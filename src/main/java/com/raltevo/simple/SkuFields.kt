package com.raltevo.simple

/** The names some callers use for Sku's and User's fields. */
val Sku.skuId: String get() = id
val Sku.skuName: String get() = name
val User.userId: String get() = id
val User.vipExpireTime: Long get() = vipExpireTimeTimestamp
