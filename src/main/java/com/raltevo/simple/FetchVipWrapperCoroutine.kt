/*
 * Asks the API for an open id and turns any thrown Exception into a null result.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.TranslatorVipWrapper

suspend fun fetchVipWrapper(appName: String): TranslatorVipWrapper<String>? {
    return try {
        ServiceHolder.mApi.fetchOpenId()
    } catch (throwable: Exception) {
        null
    }
}
