/*
 * Throwable callback for the settings screen that reads the activity's simple class name and the
 * error's message.
 */
package com.raltevo.simple

import com.raltevo.simple.module.setting.SettingActivity

internal class ErrorLogLambda(private val activity: SettingActivity) : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
        val e = it
        val simpleName = activity.getSimpleClassName()
        e.message
    }
}
