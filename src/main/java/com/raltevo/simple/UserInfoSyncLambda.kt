/*
 * Fetches the current account's user info and copies it into a UserInfo. It saves that to
 * UserPrefs both as one object and as separate VIP and payment-id keys, then passes it to the
 * optional callback, or passes null when nothing was fetched.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.UserInfo
import kotlinx.coroutines.CoroutineScope

class UserInfoSyncLambda(private val callback: ((UserInfo?) -> Unit)?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val response = AccountManager.fetchUserInfo()
        response.toString()
        var userInfo: UserInfo? = null
        if (response != null) {
            userInfo = UserInfo().apply {
                this.id = response.userId
                this.bizId = response.bizId
                this.nickname = response.nickName
                this.headerImgUrl = response.avatar
                this.isVip = response.isVip
                this.isForeverVip = response.isForeverVip
                // Stored as text here and parsed back with toLong when key_vip_finish_at is saved.
                this.vipFinishAt = response.vipExpireTime.toString()
                this.openId = response.paymentThirdPlatformUserId
            }
            UserPrefs.getInstance().userInfo = userInfo
            UserPrefs.getInstance().putBoolean("key_vip_state", userInfo.isVip)
            UserPrefs.getInstance().putLong(
                "key_vip_finish_at",
                if (userInfo.vipFinishAt != null) userInfo.vipFinishAt!!.toLong() else 0L
            )
            UserPrefs.getInstance().putBoolean("key_is_forever_vip", userInfo.isForeverVip)
            UserPrefs.getInstance().putString(
                "paymentThirdPlatformUserId",
                if (userInfo.openId != null) userInfo.openId else ""
            )
        }
        // This also runs with null after a failed fetch, so callers must handle null.
        callback?.invoke(userInfo)
    }

    /** The form with a leading unused value some callers use. */
    constructor(unused: Any?, callback: ((UserInfo?) -> Unit)?) : this(callback)
}
