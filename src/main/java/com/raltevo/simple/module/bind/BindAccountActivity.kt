package com.raltevo.simple.module.bind

import android.os.Bundle
import com.raltevo.simple.ActivityBindAccountBinding
import com.raltevo.simple.BaseBindingActivity
import com.raltevo.simple.ClickRouter
import com.raltevo.simple.DispatchClickListener
import com.universal.translator.R

/**
 * Account binding screen (activity_bind_account): back closes it; "bind" goes on to the login
 * screen, a VIP through the bind dialog first.
 */
class BindAccountActivity : BaseBindingActivity<ActivityBindAccountBinding>(R.layout.activity_bind_account) {
    override fun initData(savedInstanceState: Bundle?) {
        // Safe calls: without a binding neither listener is set and nothing fails.
        binding?.ivBack?.setOnClickListener(DispatchClickListener(this))
        binding?.tvBind?.setOnClickListener(ClickRouter(this))
    }
}
