package com.raltevo.simple

import com.tools.pay.ui.SubInfoActivity
import kotlinx.coroutines.coroutineScope

/** The subscription page's two loads: the subscription state, and the signed-in user (kept up to date). */
suspend fun SubInfoActivity.updateSubInfo() = SubInfoUpdater(this).updateInfo()

/**
 * Returns only once every coroutine the loader launches in this scope has finished.
 */
suspend fun loadUserInfo(activity: SubInfoActivity) = coroutineScope {
    UserInfoLoadCoroutine(activity.mBinding, activity).invoke(this)
}
