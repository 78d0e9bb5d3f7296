package com.raltevo.simple

import com.raltevo.simple.module.setting.SettingActivity

/**
 * Both the request block and its error handler are tied to the same SettingActivity.
 */
class SettingActivityLaunchBlock(val activity: SettingActivity) : Function1<CoroutineRequest, Unit> {
    override fun invoke(scope: CoroutineRequest) {
        scope.block = ContactUsInfoLambda(activity, null)
        scope.onError = SettingErrorLambda(activity)
    }
}
