package com.raltevo.simple

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.permissionx.guolindev.PermissionX
import java.io.InputStream

/** Permission and device checks, and a stream reader, under the names their callers use. */
object PermissionChecker {
    /** Whether the device-id SDK has been set up; JsonUtils.getOuid needs it. */
    @JvmField
    var isInit = false

    /**
     * A null context counts as not granted.
     */
    @JvmStatic
    fun isGranted(context: Context?, permission: String): Boolean =
        context != null && PermissionX.isGranted(context, permission)

    /**
     * The same check under a second name.
     */
    @JvmStatic
    fun hasPermission(context: Context?, permission: String): Boolean = isGranted(context, permission)

    /** The device's Android id. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceIdentifier(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /** Reads the stream to its end as UTF-8 text and closes it. */
    @JvmStatic
    fun readStream(input: InputStream): String = input.use { it.readBytes().toString(Charsets.UTF_8) }
}

/**
 * Both aliases name the same object, so isInit is shared whichever name is used.
 */
typealias PermissionHelper = PermissionChecker
typealias PermissionUtils = PermissionChecker

/**
 * Asks the user for permissions from a fragment and reports which were granted, through the
 * PermissionX library (whose callback ListsCallback mirrors).
 */
class PermissionRequester(private val fragment: androidx.fragment.app.Fragment) {
    /**
     * Kept in the order added; a permission added twice is asked twice.
     */
    private val permissions = ArrayList<String>()

    fun permission(permission: String): PermissionRequester = apply { permissions.add(permission) }

    /**
     * The same as permission().
     */
    fun withPermission(permission: String): PermissionRequester = permission(permission)

    fun permissions(vararg permissions: String): PermissionRequester = apply { this.permissions.addAll(permissions) }

    fun request(callback: ListsCallback) {
        // Asks for all collected permissions at once; the callback gets PermissionX's answer
        // unchanged.
        PermissionX.init(fragment).permissions(permissions).request { allGranted, grantedList, deniedList ->
            callback.onResult(allGranted, grantedList, deniedList)
        }
    }

    /**
     * The same as request().
     */
    fun onResult(callback: ListsCallback) = request(callback)
}
