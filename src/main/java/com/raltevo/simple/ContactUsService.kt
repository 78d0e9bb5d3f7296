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

    /** Signs in with a WeChat authorization code: the user of that WeChat account, for this install. */
    @POST("user/wx/info")
    suspend fun getWxUserInfo(
        @retrofit2.http.Query("code") code: String,
        @retrofit2.http.Query("openId") openId: String,
        @retrofit2.http.Query("platform") platform: String,
    ): ApiResult<TranslatorVipWrapper<com.raltevo.simple.bean.UserInfo>>
}
