package com.raltevo.simple

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Opens a screen of the app. */
object ActivityLauncher {
    @JvmStatic
    fun start(context: Context, screen: Class<out Activity>) {
        val intent = Intent(context, screen)
        // A context that is not an activity has no task to start into, so the platform requires
        // NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

/** The same launcher under the name the login and VIP-notice screens use. */
typealias ActivityNavigator = ActivityLauncher
