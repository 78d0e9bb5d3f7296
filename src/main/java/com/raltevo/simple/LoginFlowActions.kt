package com.raltevo.simple

import android.view.View
import com.raltevo.simple.login.WxLoginActivity

/** The login button: starts the Alipay sign-in of [activity]. */
class OverlayClickAction(private val activity: WxLoginActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        WxLoginActivity.requestLogin(activity)
    }
}

/**
 * The login screen's result: on success the user is fetched again (the server now knows the
 * account) and the screen closes; on failure the message is shown.
 */
class LoginCallback(private val activity: WxLoginActivity) : DownloadListener {
    override fun onSuccess() {
        // Runs in the app-wide scope, so the user fetch goes on after this activity finishes on
        // the next line.
        CoroutineLaunchers.launch(AppScope.scope, AppScope.context + DispatcherHolder.dispatcher, 0, UserInfoSyncLambda(null), 2, null)
        activity.finish()
    }

    override fun onError(code: Int, message: String) {
        // On failure the screen stays open; only the message is shown.
        ToastUtils.show(message)
    }
}

/** The throttled click in the form the login screen uses. */
fun View.onThrottleClick(interval: Long = ClickUtils.DEFAULT_INTERVAL, listener: (View) -> Unit) =
    ClickUtils.setClickListener(this, interval, listener)
