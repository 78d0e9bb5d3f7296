/*
 * Selects the yearly plan: marks the tapped view selected, clears the monthly selector, and
 * dispatches pay way 1.
 */
package com.raltevo.simple.module.vip

import android.view.View

class YearlyPlanSelectLambda(private val activity: VipSingleItemActivity) : (View) -> Unit {

    override fun invoke(v: View) {
        v.isSelected = true
        activity.binding?.monthlyPlanSelector?.isSelected = false
        activity.viewModel?.dispatch(VipAction.PayWaysSelectedAction(1))
    }
}
