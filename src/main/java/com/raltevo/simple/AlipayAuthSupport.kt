package com.raltevo.simple

import android.app.Activity
import android.os.Bundle
import com.alipay.sdk.app.OpenAuthTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The pay SDK's context holder under the name the Alipay flow uses. */
typealias PaySdk = AccountManager

/** Result of a sign-in step: the login succeeded, or failed with a code and a message to show. */
interface DownloadListener {
    fun onSuccess()
    fun onError(code: Int, message: String)
}

/**
 * An Alipay authorization result as the SDK gives it: resultStatus, result and memo; resultCode is
 * the result_code inside result ("k=v&k=v", values optionally wrapped in braces).
 */
class InitConfig(rawResult: Map<String, String>?, removeBrackets: Boolean) {
    /**
     * A missing map or key gives an empty string; memo alone stays nullable.
     */
    val resultStatus: String = rawResult?.get("resultStatus").orEmpty()
    val result: String = rawResult?.get("result").orEmpty()
    val memo: String? = rawResult?.get("memo")
    /**
     * Each pair splits at its first "=" only. For "success=true&result_code={200}" with
     * removeBrackets this gives "200"; with no result_code pair it gives "".
     */
    val resultCode: String = result.split("&").map { it.split("=", limit = 2) }
        .firstOrNull { it.size == 2 && it[0] == "result_code" }?.get(1)
        ?.let { if (removeBrackets) it.removePrefix("{").removeSuffix("}") else it }.orEmpty()

    /**
     * The braces are literal text around each value.
     */
    override fun toString() = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}

/** Hands an authorization result to [AlipayAuthHandler]. */
suspend fun handleAuthResult(authResult: InitConfig, callback: DownloadListener?) {
    AlipayAuthHandler(authResult, callback).handle()
}

/** OpenAuthTask's answer, turned into the same result form as AuthTask's and handled on the main thread. */
class OpenAuthCallback(private val callback: DownloadListener?) : OpenAuthTask.Callback {
    override fun onResult(resultCode: Int, memo: String?, bizResult: Bundle?) {
        // Keys are joined in the bundle's iteration order; a null bundle gives an empty result.
        val result = bizResult?.keySet()?.joinToString("&") { "$it=${bizResult.get(it)}" }.orEmpty()
        val authResult = InitConfig(
            mapOf("resultStatus" to resultCode.toString(), "memo" to memo.orEmpty(), "result" to result), true
        )
        // A new scope on each call, tied to no lifecycle; the handler runs on the main thread.
        CoroutineScope(Dispatchers.Main).launch { handleAuthResult(authResult, callback) }
    }
}

/** The Alipay sign-in as a coroutine block: runs [alipayAuthFlow] for [activity]. */
class AlipayAuthFlow(
    private val activity: Activity,
    private val callback: DownloadListener?,
    unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The given scope and the third constructor argument are not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        alipayAuthFlow(activity, callback)
    }
}
