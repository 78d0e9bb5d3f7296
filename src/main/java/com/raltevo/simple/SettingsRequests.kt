package com.raltevo.simple

import com.raltevo.simple.bean.UserInfo
import kotlinx.coroutines.coroutineScope

/** The signed-in user's profile: fetched from the server and stored (UserInfoSyncLambda); null when none came. */
object UserProfileRepository {
    suspend fun syncProfile(): UserInfo? = coroutineScope {
        var synced: UserInfo? = null
        // The lambda reports through the callback. coroutineScope waits for its children, so
        // synced stays null only if no profile came.
        UserInfoSyncLambda { synced = it }.invoke(this)
        synced
    }
}

/** How a screen's load ended, as its live data (SettingActivity.loadStateLiveData) holds it. */
enum class LoadType {
    SUCCESS, FAILED;

    fun asLoadState(): LoadType = this
}

/** Start hook of the settings contact request: it holds no screen, so nothing is shown at the start. */
internal class SettingsStartLambda(private val activity: Any?) : () -> Unit {
    override fun invoke() {
    }
}
