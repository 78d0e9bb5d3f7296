package com.raltevo.simple

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether the device has a network connection with internet access. */
object NetworkUtils2 {
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context or a missing service gives false.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // No active network, or no capabilities for it, gives false.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork ?: return false) ?: return false
        // The INTERNET capability means the network claims access, not that access was checked.
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}

/** The same check under the name other callers use; without a context it uses the app's. */
object NetworkUtils {
    @JvmStatic
    fun isNetworkAvailable(): Boolean = NetworkUtils2.isNetworkAvailable(AppContextHolder.context)

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = NetworkUtils2.isNetworkAvailable(context)
}
