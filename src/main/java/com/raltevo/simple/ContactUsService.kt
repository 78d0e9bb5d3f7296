package com.raltevo.simple

import com.raltevo.simple.bean.TranslatorVipWrapper
import retrofit2.http.POST

/** The translator service's account calls (Retrofit, ApiClient's base URL). */
interface ContactUsService {
    /** Registers this install and returns its open id in result. */
    @POST("device/openId")
    suspend fun fetchOpenId(): TranslatorVipWrapper<String>

    /** The customer-service contact (phone number and hours) shown in the notice center and the settings. */
    @POST("contact/info")
    suspend fun fetchContactUsInfo(): ApiResult<TranslatorVipWrapper<com.raltevo.simple.bean.ContactUsInfoBean>>
}
