/*
 * Error handler that ignores the Throwable and launches UserInfoFallbackTask with the callback on
 * the main dispatcher.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.UserInfo
import kotlinx.coroutines.launch

class UserInfoCompleteHandler(private val callback: (UserInfo?) -> Unit) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            AppCoroutines.scope.launch(AppCoroutines.context + AppDispatchers.Main, block = UserInfoFallbackTask(callback))
        }
    }
