/*
 * Marks the splash activity's auth check as done, then lets the activity move to the main screen
 * if it is ready.
 */
package com.raltevo.simple

import com.raltevo.simple.module.splash.SplashActivity

public class SplashInitAction(activity: SplashActivity) {
    private val activity: SplashActivity

    public suspend fun start() {
        this.activity.isAuthChecked = true
        this.activity.navigateToMainIfReady()
    }

    init {
        this.activity = activity
    }
}
