/*
 * Fetches the open-id wrapper from the API, turning any Exception into null.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.TranslatorVipWrapper

class FetchVipWrapperLambda() {

    suspend fun invoke(): TranslatorVipWrapper<String>? = try {
        ServiceHolder.mApi.fetchOpenId()
    } catch (e: Exception) {
        null
    }
}
