/*
 * Singleton for user account calls over HTTP: refreshing VIP state, logging in and logging out.
 * The base URL is chosen from the pay config's environment. User-info and login use the client
 * built with AuthInterceptor, and logout uses the basic one. All three calls block the calling
 * thread and return false on any exception.
 */
package com.raltevo.simple

import androidx.annotation.WorkerThread
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object UserAuthApi {
    /**
     * Built on first use and shared by every later call.
     */
    private val apiClient by lazy { ApiClientFactory() }

    private val basicClient by lazy { BasicClientFactory() }

    /**
     * Exposes the object to Java as a static field.
     */
    @JvmField
    val instance = this

    val baseUrl: String
        @JvmName("baseUrl") get() = getBaseUrl()

    val httpClient: OkHttpClient
        @JvmName("httpClient") get() = getHttpClient()

    /**
     * Asks the server for the user again and tells whether its VIP state differs from the one
     * stored; runs on the calling thread.
     */
    @WorkerThread
    fun refreshVip(): Boolean {
        val request = Request.Builder().url("${getBaseUrl()}/api/v1/user/info").get().build()
        return try {
            // A missing body becomes an empty string; Gson returns null for it, so the elvis below
            // returns false.
            val body = getHttpClient().newCall(request).execute().body?.string().orEmpty()
            val type = object : com.google.gson.reflect.TypeToken<ApiResponse<User>>() {}.type
            val user = GsonProvider.gson.fromJson<ApiResponse<User>>(body, type)?.data ?: return false
            // True means the server's VIP flag differs from AppPreferences, e.g. server true and
            // stored false; the stored value is not changed here.
            user.isVip != AppPreferences.isVip
        } catch (e: Exception) {
            false
        }
    }

    fun getBaseUrl(): String {
        val payConfig = AccountManager.payConfig
        // Only the LOCAL environment uses the development address; any other environment uses the
        // other URL.
        return when (payConfig.environment) {
            DebugEnvironment.LOCAL -> ServerConfig.url("http://10.48.0.82:9977") //本地开发环境
            else -> ServerConfig.url("https://server.example")
        }
    }

    fun getHttpClient(): OkHttpClient {
        return apiClient
    }

    // 登录
    @WorkerThread
    fun login(): Boolean {
        val url = "${getBaseUrl()}/api/v1/user/login"
        val requestBody = "{}".toRequestBody("application/json; charset=utf-8".toMediaType())

        val request = Request.Builder()
            .url(url)
            .header("Register", "true")
            .post(requestBody)
            .build()

        return try {
            val response = getHttpClient().newCall(request).execute()
            // A non-success status leaves the body empty; Gson returns null for it, the lookup
            // below throws, and the catch returns false.
            val responseBody = if (response.isSuccessful) {
                response.body?.string() ?: ""
            } else {
                ""
            }

            val responseJson = GsonProvider.gson.fromJson(responseBody, JsonObject::class.java)
            // Success needs a message object whose code is 200, not just HTTP success; a missing
            // field throws and ends in false.
            responseJson.getAsJsonObject("message").get("code").asInt == 200
        } catch (e: Exception) {
            false
        }
    }

    // 注销
    @WorkerThread
    fun logout(): Boolean {
        val url = "${getBaseUrl()}/api/v1/user/logout"

        val request = Request.Builder()
            .url(url)
            .get()
            .build()

        return try {
            // Uses the basic client, so AuthInterceptor does not run on this request.
            val response = basicClient.newCall(request).execute()
            val responseBody = if (response.isSuccessful) {
                response.body?.string() ?: ""
            } else {
                ""
            }

            val responseJson = GsonProvider.gson.fromJson(responseBody, JsonObject::class.java)
            responseJson.getAsJsonObject("message").get("code").asInt == 200
        } catch (e: Exception) {
            false
        }
    }
}
