/*
 * Builds the ContactUsService Retrofit proxy from ApiClient's Retrofit on the first read of mApi.
 * Kotlin's default lazy is synchronized, so concurrent first reads create it once.
 */
package com.raltevo.simple

import kotlin.jvm.internal.Lambda

object ServiceHolder {
    val service: Lazy<ContactUsService> = lazy(ServiceHolderFactory)

    val mApi: ContactUsService get() = service.value

    internal object ServiceHolderFactory : Lambda<ContactUsService>(0), Function0<ContactUsService> {
        override fun invoke(): ContactUsService {
            val retrofit = ApiClient.getInstance().getRetrofit()
            return retrofit.create(ContactUsService::class.java)
        }
    }

}
