package com.raltevo.simple.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.fragment.app.Fragment
import com.raltevo.simple.AppContextHolder
import com.raltevo.simple.NetworkUtils2
import com.raltevo.simple.ToastUtils

/**
 * Watches the device's network for a screen. Setting [networkState] (the screen's callback)
 * registers a NetworkChangeCallback with the system; the callback reports a connection after a
 * loss (onConnected), a change of network type (onNetworkTypeChanged) and a loss (onNetworkLost).
 */
class NetChangeObserver(private val fragment: Fragment) {
    /** A kind of network, as the callbacks receive it; its values are those of NetworkType. */
    interface NetChangeListener {
        /**
         * Exposes NetworkType's values as NetChangeListener fields.
         */
        companion object {
            @JvmField
            val NETWORK_NO = NetworkType.NETWORK_NO

            @JvmField
            val NETWORK_WIFI = NetworkType.NETWORK_WIFI

            @JvmField
            val NETWORK_MOBILE = NetworkType.NETWORK_MOBILE
        }
    }

    /**
     * Implements NetChangeListener so its values can be passed to ChangeCallback.
     */
    enum class NetworkType : NetChangeListener { NETWORK_NO, NETWORK_WIFI, NETWORK_MOBILE }

    enum class NetworkStatus { STATUS_INIT, STATUS_NO, STATUS_OK }

    /** NetworkStatus's values under the name NetStatus. */
    object NetStatus {
        @JvmField
        val STATUS_INIT = NetworkStatus.STATUS_INIT

        @JvmField
        val STATUS_NO = NetworkStatus.STATUS_NO

        @JvmField
        val STATUS_OK = NetworkStatus.STATUS_OK
    }

    /** Something that follows the network state: a screen's ChangeCallback. */
    interface NetworkState

    /** What the screen hears about its network. */
    interface ChangeCallback : NetworkState {
        fun onDisconnected()
        fun onConnected(type: NetChangeListener)
        fun onNetworkTypeChanged(type: NetChangeListener)
        /**
         * Unless overridden, a loss is handled as a disconnect.
         */
        fun onNetworkLost() = onDisconnected()
    }

    /** Hands the network changes NetworkChangeCallback finds to the screen's callback. */
    inner class Monitor {
        /**
         * Forwards to onConnected; with no callback set it is dropped.
         */
        fun register(type: NetChangeListener) {
            mListener?.onConnected(type)
        }

        /**
         * Forwards to onNetworkTypeChanged.
         */
        fun unregister(type: NetChangeListener) {
            mListener?.onNetworkTypeChanged(type)
        }
    }

    /**
     * Falls back to the application context once the fragment is detached.
     */
    private val context: Context get() = fragment.context ?: AppContextHolder.context

    @JvmField
    var connectivityManager: ConnectivityManager? = null

    @JvmField
    var mLastNetworkType: NetworkType = NetworkType.NETWORK_NO

    @JvmField
    var mLastStatus: NetworkStatus = NetworkStatus.STATUS_INIT

    @JvmField
    var mListener: ChangeCallback? = null

    @JvmField
    var monitor: Monitor? = null

    @JvmField
    var lastNotifyTime: Long = 0L

    private var networkCallback: NetworkChangeCallback? = null

    var networkType: NetworkType
        get() = mLastNetworkType
        set(value) { mLastNetworkType = value }

    var status: NetworkStatus
        get() = mLastStatus
        set(value) { mLastStatus = value }

    val listener: ChangeCallback? get() = mListener

    /** The screen's callback; setting one starts watching the network, null stops it. */
    var networkState: NetworkState?
        get() = mListener
        set(value) {
            // A NetworkState that is not a ChangeCallback throws ClassCastException here.
            mListener = value as ChangeCallback?
            if (value == null) unregister() else register()
        }

    private fun register() {
        // Setting another callback while registered only swaps the listener; no second system
        // callback is added.
        if (networkCallback != null) return
        // Without the connectivity service nothing is watched, though the listener stays set.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        connectivityManager = cm
        monitor = Monitor()
        // The baseline status and type are taken before registering, so the first system callback
        // compares against the current state.
        mLastStatus = if (isConnected()) NetworkStatus.STATUS_OK else NetworkStatus.STATUS_NO
        mLastNetworkType = currentType(cm)
        networkCallback = NetworkChangeCallback(this).also { cm.registerDefaultNetworkCallback(it) }
    }

    private fun unregister() {
        // Nothing registered: a no-op.
        networkCallback?.let { connectivityManager?.unregisterNetworkCallback(it) }
        networkCallback = null
        monitor = null
    }

    private fun currentType(cm: ConnectivityManager): NetworkType {
        // No active network or no capabilities counts as NETWORK_NO. Wi-Fi is tested first, so a
        // network with both transports counts as Wi-Fi; other transports count as NETWORK_NO.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork ?: return NetworkType.NETWORK_NO) ?: return NetworkType.NETWORK_NO
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.NETWORK_WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.NETWORK_MOBILE
            else -> NetworkType.NETWORK_NO
        }
    }

    fun isConnected(): Boolean = NetworkUtils2.isNetworkAvailable(context)

    fun isNetworkAvailable(): Boolean = isConnected()

    fun showMessage(message: String) = ToastUtils.show(message)

    fun log(message: String) {
        Log.d("NetChangeObserver", message)
    }
}
