/*
 * Toggles the agreement checkbox's selected state and sends the new value to the view model.
 */
package com.raltevo.simple.module.vip

import android.view.View

class AgreementToggleLambda(private val activity: VipSingleItemActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        val select = !v.isSelected
        activity.viewModel?.dispatch(VipAction.IvAgreeAction(select))
        v.isSelected = select
    }

}
