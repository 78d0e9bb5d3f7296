/*
 * Click handler for the pay button that does not go ahead when the device is offline, and shows a
 * network error toast instead.
 */
package com.raltevo.simple.module.vip

import android.view.View
import com.raltevo.simple.AppContextHolder
import com.raltevo.simple.NetworkUtils2
import com.raltevo.simple.ReportTracker
import com.raltevo.simple.FeatureToggle
import com.raltevo.simple.ToastUtils
import com.universal.translator.R

class PayClickLambda(private val activity: VipSingleItemActivity) : (View) -> Unit {

    override fun invoke(v: View) {
        if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.context)) {
            ToastUtils.show(R.string.ts_net_error)
        } else {
            val config = ReportTracker.config
            // The pay click is reported only when the tracker's configured key and tag are
            // enabled, but the pay action is dispatched either way.
            if(FeatureToggle.isEnabled(config.key, config.tag)){
                ReportTracker.report("pay_click", null as Map<String, Any>?, false)
            }
            activity.viewModel?.dispatch(VipAction.PayAction())
        }
    }
}
