package com.raltevo.simple

import com.raltevo.simple.bean.ContactUsInfoBean
import com.raltevo.simple.module.setting.SettingActivity

/**
 * Sets up the settings request callbacks; the start callback holds no activity.
 */
class SettingsFlowLambda(private val activity: SettingActivity) : (CoroutineRequest<ContactUsInfoBean>) -> Unit {
    override fun invoke(request: CoroutineRequest<ContactUsInfoBean>) {
        request.onStart = SettingsStartLambda(null)
        request.onSuccess = ContactUsInfoHandler(activity)
        request.onError = ErrorLogLambda(activity)
    }
}
