package com.raltevo.simple

import com.raltevo.simple.module.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope

/** Privacy dialog answer: agreeing stores consent under k_uapy and starts the app; refusing leaves it. */
class PrivacyDialogCallback(private val activity: SplashActivity) : PrivacyDialog.PrivacyListener {
    override fun onAgree() {
        PreferencesHolder.pref.putBoolean("k_uapy", true)
        activity.initAndStart()
    }

    override fun onReject() {
        activity.finish()
    }
}

/** The device open id arrived: go on with the user info. */
class TokenSuccessCallback(private val activity: SplashActivity) : (String) -> Unit {
    /**
     * The open id itself is unused here; only its arrival matters.
     */
    override fun invoke(openId: String) {
        activity.fetchUserInfo()
    }
}

/** Start-up step run when the open id could not be had: SplashStartLambda2 marks auth as checked. */
class SplashLaunchTask(unused: Any?, private val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SplashStartLambda2(activity).invoke(scope)
    }
}

/** The SKU request gave no product: the start needs no price, so the auth step is done. */
class AgreementDeniedHandler(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        // Set first so that navigateToMainIfReady sees the auth step as done.
        activity.isAuthChecked = true
        activity.navigateToMainIfReady()
    }
}

/** The SKU request failed: the start goes on as if no product had come. */
class AgreementErrorHandler(private val activity: SplashActivity) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // A failure and an empty answer take the same path; the exception is dropped.
        AgreementDeniedHandler(activity).invoke()
    }
}
