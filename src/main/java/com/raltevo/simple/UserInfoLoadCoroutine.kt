package com.raltevo.simple

import com.tools.pay.ui.SubInfoActivity

/**
 * Launched block that binds the account flow to the subscription screen; each emitted user is
 * handed to a fresh UserInfoBinder.
 */
class UserInfoLoadCoroutine(@JvmField val viewModel: UserInfoViews, @JvmField val activity2: SubInfoActivity) :
    suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        CoroutineRunner.collect(AccountManager.userFlow, UserInfoBinder(viewModel, activity2))
    }
}
