/*
 * Handles a logout result: on true it clears the user preferences and launches a user-info sync in
 * the app-wide scope that reports to LogoutSyncCallback; on false or null it shows a failure
 * toast.
 */
package com.raltevo.simple

import com.raltevo.simple.module.setting.SettingActivity
import com.universal.translator.R

class LogoutResultHandler2(val activity: SettingActivity) : (Boolean?) -> Unit {
    override fun invoke(isSuccess: Boolean?) {
        if (isSuccess == true) {
            UserPrefs.getInstance().getPreferences().edit().clear().apply()
            val onSynced = LogoutSyncCallback(activity)
            val scope = AppCoroutines.scope
            CoroutineLauncher.launch(scope, AppCoroutines.context + DispatcherHolder.dispatcher, 0, UserInfoSyncLambda(null,
                onSynced
            ), 2, null)
        } else {
            ToastUtils.show(R.string.hello_logout_failed)
        }
    }
}
