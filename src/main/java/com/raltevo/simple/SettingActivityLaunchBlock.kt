/*
 * Sets up a coroutine request for the settings screen by setting its block and its onError to
 * lambdas bound to the given activity.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.ContactUsInfoBean
import com.raltevo.simple.module.setting.SettingActivity

class SettingActivityLaunchBlock(val activity: SettingActivity) : Function1<CoroutineRequest<ContactUsInfoBean>, Unit> {
    override fun invoke(scope: CoroutineRequest<ContactUsInfoBean>) {
        scope.block = ContactUsInfoLambda(activity)
        scope.onError = ErrorLogLambda(activity)
    }
}
