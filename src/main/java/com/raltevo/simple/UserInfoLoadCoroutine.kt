/*
 * Collects AccountManager.userFlow for as long as the coroutine runs, handing each emitted user to
 * one UserInfoBinder built for these views.
 */
package com.raltevo.simple

import com.tools.pay.ui.SubInfoActivity
import kotlinx.coroutines.CoroutineScope

class UserInfoLoadCoroutine(@JvmField val viewModel: UserInfoViews, @JvmField val activity2: SubInfoActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AccountManager.userFlow.collect(UserInfoBinder(viewModel, activity2)::invoke)
    }
}
