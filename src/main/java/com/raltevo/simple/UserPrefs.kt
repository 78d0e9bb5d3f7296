package com.raltevo.simple

import com.raltevo.simple.bean.UserInfo
import kotlin.math.abs

class UserPrefs : PreferenceEditor() {

    override val prefsName: String
        get() = "user_info"

    var userInfo: UserInfo?
        get() {
            val json = prefs().getString("key_user_info", "")
            // A stored empty string means no user, giving null; unparseable JSON also gives null
            // through fromJsonOrNull.
            return if (json.isEmpty()) null else json.fromJsonOrNull(UserInfo::class.java)
        }
        set(value) {
            // Null is persisted as an empty string, which the getter reads back as null.
            val json = if (value == null) "" else value.toJson()
            put("key_user_info", json)
        }

    val deviceOpenId: String
        get() = prefs().getString("key_device_open_id", "")

    val vipFinishAt: Long
        get() = prefs().getLong("key_vip_finish_at", 0)

    val isVip: Boolean
        get() {
            val vipState = prefs().getBoolean("key_vip_state", false)
            // Both branches return the stored flag, so the server-time check within 15 minutes
            // (900000 ms) does not change the result.
            if (TimeSync.getInstance().serverTime != -1L &&
                abs(TimeSync.getInstance().serverTime - System.currentTimeMillis()) < 15 * 60 * 1000L
            ) { /* within 15 min */ return vipState }
            return vipState
        }

    companion object {
        /**
         * One lazily created instance is shared by every caller of getInstance.
         */
        @get:JvmName("instanceValue")
        val instance by lazy { UserPrefs() }

        @JvmStatic
        fun getInstance(): UserPrefs = instance
    }
}
