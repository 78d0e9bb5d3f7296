package com.raltevo.simple

import com.raltevo.simple.bean.UserInfo
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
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

    /** The VIP flag in the call form some callers use. */
    @JvmName("isVipNow")
    fun isVip(): Boolean = isVip

    /** The stored user, again each time it is written (null when none). */
    val userInfoFlow: Flow<UserInfo?> get() = changes("key_user_info") { userInfo }

    /** The VIP flag, again each time it is written. */
    val vipStateFlow: Flow<Boolean> get() = changes("key_vip_state") { isVip }

    private fun <T> changes(key: String, read: () -> T): Flow<T> = callbackFlow {
        trySend(read())
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            // A clear() reports a null key.
            if (changed == null || changed == key) trySend(read())
        }
        getPreferences().registerOnSharedPreferenceChangeListener(listener)
        awaitClose { getPreferences().unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    /** The home text screen's first-run prompt has been shown (nothing in the tree sets it yet). */
    fun isPromptShown(): Boolean = prefs().getBoolean("key_prompt_shown", false)
}
