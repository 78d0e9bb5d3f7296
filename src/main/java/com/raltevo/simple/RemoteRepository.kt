/*
 * Holds one ApiService, created from the shared Retrofit when api is first read.
 */
package com.raltevo.simple

/**
 * 描述 网络数据api
 */

object RemoteRepository {

    private val apiLazy: Lazy<ApiService> = lazy { ApiClient.getInstance().getRetrofit().create(ApiService::class.java) }

    @JvmStatic
    val api: ApiService
        get() = apiLazy.value
}
