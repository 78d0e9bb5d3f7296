/*
 * Syncs the user profile in the activity's lifecycle scope, then sets the load state to SUCCESS
 * and dismisses the loading dialog, or sets the load state to FAILED.
 */
package com.raltevo.simple

import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.module.setting.SettingActivity

class SettingActivityInitializer(val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch(kotlin.coroutines.EmptyCoroutineContext, { UserProfileRepository.syncProfile() }, {
            activity.loadStateLiveData.value = LoadType.SUCCESS.asLoadState()
            activity.loadingDialog.dismiss()
        }, {
            activity.loadStateLiveData.value = LoadType.FAILED.asLoadState()
        })
    }
}
