/*
 * Fetches the device open id on the IO context. On success it stores the id in user preferences
 * and passes it to the success callback. A null result, a failed result, or a success with no
 * success callback ends in onFailure when one is given, and onFailure runs at most once.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.TranslatorVipWrapper
import kotlinx.coroutines.CoroutineScope

class TokenRefreshCoroutine(
    private val onSuccess: ((String) -> Unit)?,
    private val onFailure: (() -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    constructor(onTokenSuccess: ((String) -> Unit)?, onComplete: (() -> Unit)?, unused: Any?) : this(onTokenSuccess, onComplete)

    override suspend fun invoke(scope: CoroutineScope) = refreshToken()

    suspend fun refreshToken() {
        val wrapper: TranslatorVipWrapper<String>? =
            runInContext(DispatcherHolder.ioContext) { FetchVipWrapperLambda().invoke() }
        if (wrapper == null) {
            onFailure?.invoke()
            return
        }
        val handled =
            if (wrapper.isSuccessful) {
                // The id is saved before the callback check, so it is stored even when onSuccess
                // is absent.
                UserPrefs.getInstance().putString("key_device_open_id", wrapper.result)
                if (onSuccess != null) {
                    onSuccess.invoke(wrapper.result)
                    true
                } else {
                    false
                }
            } else if (onFailure != null) {
                onFailure.invoke()
                true
            } else {
                false
            }
        if (handled) return
        // Reached when no callback ran for the fetched result
        onFailure?.invoke()
    }
}
