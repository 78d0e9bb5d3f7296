package com.raltevo.simple

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.bean.UserInfo
import com.raltevo.simple.module.setting.LogoutActivity
import com.raltevo.simple.module.setting.SettingActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs UserAuthApi.logout off the main thread and hands its answer, or its failure, on. */
private fun runLogout(activity: androidx.appcompat.app.AppCompatActivity, onResult: (Boolean?) -> Unit, onError: (Throwable) -> Unit) {
    // The job is tied to the activity's lifecycle scope, so the callbacks run on its main-thread
    // dispatcher.
    activity.lifecycleScope.launch {
        val result = try {
            // Only the network call runs on the IO dispatcher.
            withContext(DispatcherHolder.io) { UserAuthApi.logout() }
        } catch (e: Exception) {
            onError(e)
            return@launch
        }
        // result may be null; both result handlers take a Boolean?.
        onResult(result)
    }
}

/** The logout screen's button: deletes the account on the server, then LogoutResultHandler. */
class LogoutConfirmAction(private val activity: LogoutActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        runLogout(activity, LogoutResultHandler(activity), LogoutErrorHandler(activity))
    }
}

/** Confirming the settings screen's logout dialog: logs out, then LogoutResultHandler2. */
class ConfirmListener(private val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        runLogout(activity, LogoutResultHandler2(activity), LogoutErrorHandler2(activity))
    }
}

/** After a logout the user is fetched again: the settings screen shows the new (visitor) state. */
class LogoutSyncCallback(private val activity: SettingActivity) : (UserInfo?) -> Unit {
    override fun invoke(userInfo: UserInfo?) {
        // Skipped once the activity is finishing; the flag is whether a user came back.
        if (!activity.isFinishing) with(SettingActivity) { activity.refreshUserProfile(userInfo != null) }
    }
}
