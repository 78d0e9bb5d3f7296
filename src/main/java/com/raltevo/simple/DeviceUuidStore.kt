/*
 * Each instance opens the "sp_device_uuid" preferences file from the application when it is
 * constructed.
 */
package com.raltevo.simple

import android.content.SharedPreferences

abstract class DeviceUuidStore {
    var prefs: SharedPreferences =
        GlobalConfig.getApplication().getSharedPreferences("sp_device_uuid", 0) // 持久化存储
}
