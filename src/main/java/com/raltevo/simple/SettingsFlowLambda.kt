package com.raltevo.simple

import com.raltevo.simple.module.setting.SettingActivity

/**
 * Sets up the settings request callbacks; the start callback holds no activity.
 */
class SettingsFlowLambda(private val activity: SettingActivity) : (CoroutineRequest) -> Unit {
    override fun invoke(request: CoroutineRequest) {
        request.onStart = SettingsStartLambda(null)
        request.onSuccess = SettingsResultLambda(activity)
        request.onError = ErrorLogLambda(activity)
    }
}
