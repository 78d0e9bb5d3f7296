/*
 * Selects the monthly plan: marks the tapped view selected, clears the yearly selector, and
 * dispatches pay way 0.
 */
package com.raltevo.simple.module.vip

import android.view.View

class MonthlyPlanSelectLambda(private val activity: VipSingleItemActivity) : (View) -> Unit {

    override fun invoke(v: View) {
        v.isSelected = true
        activity.binding?.yearlyPlanSelector?.isSelected = false
        activity.viewModel?.dispatch(VipAction.PayWaysSelectedAction(0))
    }
}
