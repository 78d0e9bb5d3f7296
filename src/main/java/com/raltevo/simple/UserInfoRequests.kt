package com.raltevo.simple

import com.raltevo.simple.bean.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

/** Fetches the user from the pay server and returns it as the app's UserInfo (stored by UserInfoSyncLambda). */
class UserInfoRequestBlock(unused: Any?) : suspend (CoroutineScope) -> UserInfo? {
    override suspend fun invoke(scope: CoroutineScope): UserInfo? {
        var info: UserInfo? = null
        // info is read after the sync returns, so it stays null unless the sync delivered a user
        // by then.
        UserInfoSyncLambda { info = it }.invoke(scope)
        return info
    }
}

class UserInfoSuccessHandler(private val callback: (UserInfo?) -> Unit) : (UserInfo) -> Unit {
    override fun invoke(info: UserInfo) {
        callback(info)
    }
}

/** A second user-info fetch whose result, null when it fails too, goes to the callback on the main thread. */
class FetchUserInfoAction(private val callback: (UserInfo?) -> Unit) {
    suspend fun invoke() {
        // Runs in the caller's context; only the callback moves to the main thread.
        val info = UserInfoRequestBlock(null).invoke(CoroutineScope(coroutineContext))
        withContext(DispatcherProvider.main) { callback(info) }
    }
}

/** After a failed user-info request the start goes on without a user. */
class UserInfoFallbackTask(private val callback: (UserInfo?) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reports no user at once; the scope is not used.
        callback(null)
    }
}
