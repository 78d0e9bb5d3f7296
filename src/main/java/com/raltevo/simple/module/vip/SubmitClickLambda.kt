/*
 * Click handler that asks the view model to refresh by dispatching a refresh action.
 */
package com.raltevo.simple.module.vip

import android.view.View

class SubmitClickLambda(private val activity: VipSingleItemActivity) : (View) -> Unit {

    override fun invoke(v: View) {
        activity.viewModel?.dispatch(VipAction.RefreshAction())
    }
}
