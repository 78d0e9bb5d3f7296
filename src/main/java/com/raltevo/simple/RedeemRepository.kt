/*
 * Sends a login POST with the type and platform code in the query string and an empty JSON body.
 * It suspends until ResponseContinuationCallback resumes the coroutine, then reports success, or a
 * failure code and message, to the optional callback.
 */
package com.raltevo.simple

import com.tools.pay.R
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request

object RedeemRepository {

    /**
     * Logs in with the given login type and third-party platform code and reports the result to [callback].
     */
    suspend fun login(
        type: Int,
        thirdPlatformCode: String,
        callback: DownloadListener?
    ) {
        val baseUrl = UserAuthApi.getBaseUrl()
        val url = "$baseUrl/api/v1/user/login?type=$type&thirdPlatformCode=$thirdPlatformCode"
        val body = emptyMap<String, Any>()

        val response = suspendCancellableCoroutine<MessageWrapper?> { cont ->
            val request = Request.Builder()
                .url(url)
                .post(ApiUtils.toJsonBody(body))
                .build()

            UserAuthApi.getHttpClient().newCall(request).enqueue(ResponseContinuationCallback(cont, 0))
        }

        val subscription = response?.message
        if (subscription?.isSuccess == true) {
            callback?.onSuccess()
            return
        }

        val context = AccountManager.instance.context
        // Code 300 with error code H3016 selects the login-conflict message, and any other failure
        // gets the generic message.
        val isConflicted = subscription?.code == 300 &&
                subscription.errorCode == "H3016"
        val resultText = if (isConflicted)
            context.getString(R.string.pay_sdk_login_conflict)
        else
            context.getString(R.string.pay_sdk_login_fail)

        // A missing response or message reports code -1; for example, a null response gives
        // onError(-1, generic failure text).
        callback?.onError(subscription?.code ?: -1, resultText)
    }

}
