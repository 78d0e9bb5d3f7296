package com.raltevo.simple

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/**
 * Notification permission helpers of the purchase-success dialog: whether this app may post
 * notifications, and the system page where the user turns them on.
 */
object UtilNotice {
    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Opens this app's notification settings (the app details page before Android 8). */
    @JvmStatic
    fun gotoSetting(activity: Activity, requestCode: Int) {
        // ACTION_APP_NOTIFICATION_SETTINGS exists only from Android 8 (API 26), hence the version
        // check.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        }
        // The result comes back to the activity under requestCode, where it can check
        // isNotificationEnabled again.
        activity.startActivityForResult(intent, requestCode)
    }
}
