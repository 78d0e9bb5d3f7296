/*
 * Fetches an Alipay auth parameter string from the user API and runs one of two Alipay SDK
 * authorizations with it. An empty or missing parameter reports error -3 on the main thread and
 * stops. A parameter containing auth_type=PURE_OAUTH_SDK goes to OpenAuthTask, and its callback
 * reports the outcome. Any other parameter goes to authV2, and that result is handled on the main
 * thread.
 */
package com.raltevo.simple

import android.app.Activity
import com.alipay.sdk.app.AuthTask
import com.alipay.sdk.app.OpenAuthTask
import com.tools.pay.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Request

suspend fun alipayAuthFlow(
    activity: Activity,
    callback: DownloadListener?
) {
    val url = UserAuthApi.getBaseUrl() + "/api/v1/user/ali/auth/param"
    val request = Request.Builder().url(url).get().build()
    // Suspends until the enqueued call's callback resumes cont; a null response falls through to
    // the empty-parameter error below.
    val resp = suspendCancellableCoroutine<AuthParamResponse?> { cont ->
        UserAuthApi.getHttpClient().newCall(request).enqueue(ResponseContinuationCallback(cont, 2))
    }
    val authParam = resp?.authParam().orEmpty()
    if (authParam.isEmpty()) {
        withContext(Dispatchers.Main) {
            // -3: the auth parameter could not be fetched
            callback?.onError(-3, PaySdk.context.getString(R.string.pay_sdk_alipay_param_fail))
        }
        return
    }
    val useOAuth = authParam.contains("auth_type=PURE_OAUTH_SDK")
    if (useOAuth) {
        val task = OpenAuthTask(activity)
        task.execute("pay_auth", OpenAuthTask.BizType.AccountAuth, mapOf("url" to "https://authweb.alipay.com/auth?$authParam"), OpenAuthCallback(callback), true)
    } else {
        val task = AuthTask(activity)
        // authV2 blocks the calling thread until the user finishes, and its result is then wrapped
        // and passed to handleAuthResult on Main.
        val result = task.authV2(authParam, true)
        val authResult = InitConfig(result, true)
        authResult.toString()
        withContext(Dispatchers.Main) {
            handleAuthResult(authResult, callback)
        }
    }
}
