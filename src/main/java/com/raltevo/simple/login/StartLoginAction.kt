package com.raltevo.simple.login

import android.content.Context
import com.raltevo.simple.ActivityLauncher

/** What the account-bind dialog runs on confirm: opens the login screen from [context]. */
class StartLoginAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        // The context given at construction is kept for as long as this action is kept.
        ActivityLauncher.start(context, WxLoginActivity::class.java)
    }
}
