/*
 * Splash event handler that flags the user info and auth checks as complete, then lets the
 * activity go to main if ready.
 */
package com.raltevo.simple

import com.raltevo.simple.module.splash.SplashActivity

class SplashStartLambda(private val activity: SplashActivity) {
    operator fun invoke(event: SplashEvent) {
        activity.isUserInfoFetched = true
        activity.isAuthChecked = true
        activity.navigateToMainIfReady()
    }
}
