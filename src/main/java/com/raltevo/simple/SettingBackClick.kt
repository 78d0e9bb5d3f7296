/*
 * Function-style click handler that ignores the clicked view and finishes the SettingActivity it
 * holds.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.setting.SettingActivity
import kotlin.jvm.internal.Lambda

/**
 * 点击后关闭设置页
 */
class SettingBackClick(val activity: SettingActivity) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        activity.finish()
    }
}
