/*
 * Each nested ResponseType subclasses TypeToken so that Gson can read the full generic type: an
 * ApiResponse wrapping a list of Sku, a SubscribeInfo or a PayResultInfo.
 */
package com.tools.pay

import com.google.gson.reflect.TypeToken
import com.raltevo.simple.ApiResponse
import com.raltevo.simple.PayResultInfo
import com.raltevo.simple.Sku
import com.raltevo.simple.SubscribeInfo

/** Gson types of the pay server's answers. */
object SkuListApi {
    class ResponseType : TypeToken<ApiResponse<List<Sku>>>()
}

object SubscribeInfoApi {
    class ResponseType : TypeToken<ApiResponse<SubscribeInfo>>()
}

object PayResultApi {
    class ResponseType : TypeToken<ApiResponse<PayResultInfo>>()
}
