/*
 * Fetches contact-us info through a Retrofit service and turns every outcome of the call into
 * either the wrapped result or null.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.ContactUsInfoBean

class ContactUsInfoNetAdapter {
    private var service: ContactUsService? = null
    suspend fun getContactUsInfo(): ContactUsInfoBean? {
        // The service is created on the first call and kept in the field for later calls.
        if (service == null) {
            service = ApiClient.getInstance().getRetrofit().create(ContactUsService::class.java)
        }
        val data = service?.fetchContactUsInfo()
        return when {
            data == null -> null

            // A success returns the result only when the wrapper also reports isSuccessful. Every
            // other branch, including both error kinds, returns null.
            data.isSuccess() -> {
                val wrapper = (data as ApiResult.Success).data
                if (wrapper.isSuccessful) {
                    wrapper.result
                } else {
                    wrapper.ret
                    null
                }
            }

            data is ApiResult.Error.Exception -> {
                data.message
                null
            }

            data is ApiResult.Error.ServerError -> {
                data.bodyString
                null
            }

            else -> null
        }
    }

}
