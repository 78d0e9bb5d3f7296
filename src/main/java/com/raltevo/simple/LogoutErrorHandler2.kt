package com.raltevo.simple

import com.raltevo.simple.module.setting.SettingActivity
import com.universal.translator.R

/**
 * Every failure, whatever its type, shows the same logout-failed toast.
 */
class LogoutErrorHandler2(private val activity: SettingActivity) : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        ToastUtils.show(R.string.hello_logout_failed)
        // Nothing is logged; the tag and the message are only read.
        val tag: String = activity.simpleClassName
        err.message
    }
}
