/*
 * Suspend callback for the splash screen: it marks the auth check as done, then asks the activity
 * to open the main screen if it is ready.
 */
package com.raltevo.simple

import com.raltevo.simple.module.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope

class SplashStartLambda2(private val activity: SplashActivity) {
    suspend operator fun invoke(value: CoroutineScope?) {
        var unused = SplashActivity.ZERO_VALUE
        activity.simpleClassName
        activity.isAuthChecked = true
        activity.navigateToMainIfReady()
    }
}
