/*
 * Shows the VIP notices layout. initData hands window inset handling for the root view to
 * ActivityCallbackAdapter and closes the screen when the back icon gets a single click. If binding
 * is null, neither step runs.
 */
package com.raltevo.simple.module.vip.notice

import android.os.Bundle
import androidx.core.view.ViewCompat
import com.raltevo.simple.ActivityCallbackAdapter
import com.raltevo.simple.ActivityVipNoticesBinding
import com.raltevo.simple.BaseBindingActivity
import com.raltevo.simple.setOnSingleClickListener
import com.universal.translator.R

class VipNoticesActivity : BaseBindingActivity<ActivityVipNoticesBinding>(
    R.layout.activity_vip_notices
) {


    companion object {
        const val DEFAULT_FLAG = 0
    }
    override fun initData(savedInstanceState: Bundle?) {
        binding?.flRoot?.let {
            ViewCompat
                .setOnApplyWindowInsetsListener(it, ActivityCallbackAdapter(it))
        }
        binding?.ivBack?.let {
            it.setOnSingleClickListener {
                finish()
            }
        }
    }
}
