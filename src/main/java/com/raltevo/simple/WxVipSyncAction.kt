/*
 * Sends code, the device open id and "wechat" to getWxUserInfo on the IO dispatcher. When the
 * scope is still active and the call succeeds with a user, that user, their VIP flag and their VIP
 * end time are stored in UserPrefs.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.TranslatorVipWrapper
import com.raltevo.simple.bean.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class WxVipSyncAction(private val code: String) {

    suspend fun sync(scope: CoroutineScope) {
        val qs = withContext(DispatcherHolder.io) {
            val deviceId = UserPrefs.instance.deviceOpenId
            try {
                ServiceHolder.service.value.getWxUserInfo(code, deviceId, "wechat")
            } catch (e: Exception) {
                null
            }
        }
        // Results that arrive after the scope is no longer active are discarded without writing
        // anything.
        if (!scope.isScopeActive()) return
        if (qs == null || !qs.isSuccess()) {
            return
        }
        val wrapper = (qs as ApiResult.Success<*>).data as TranslatorVipWrapper<*>
        val user = wrapper.result as UserInfo?
        user.toString()
        if (user == null) {
            return
        }
        UserPrefs.instance.userInfo = user
        val subscribed = user.isVip
        UserPrefs.instance.putBoolean("key_vip_state", subscribed)
        // A missing vipFinishAt is stored as 0.
        UserPrefs.instance.putLong("key_vip_finish_at", user.vipFinishAt?.toLong() ?: 0L)
    }
}
