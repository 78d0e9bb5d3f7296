package com.raltevo.simple

/** The names some callers use for User's fields. */
val User.userId: String get() = id
/**
 * The same value as vipExpireTimeTimestamp, read afresh on each access.
 */
val User.vipExpireTime: Long get() = vipExpireTimeTimestamp
