/*
 * When invoked, launches FetchUserInfoAction with the given callback on the IO dispatcher in the
 * shared scope.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.UserInfo

internal class UserInfoErrorHandler(private val callback: (UserInfo?) -> Unit) : () -> Unit {

    override fun invoke() {
        CoroutineScopes.scope.launchTask(
            CoroutineScopes.context + DispatcherProvider.io
        ) { FetchUserInfoAction(callback).invoke() }
    }
}
