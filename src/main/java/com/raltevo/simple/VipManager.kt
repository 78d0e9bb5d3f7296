package com.raltevo.simple

import android.text.TextUtils
import kotlin.math.max

object VipManager {

    var skuId : String = ""
    var fallbackSkuId : String = ""

    val defaultValues = arrayListOf("00","00","00","00")

    /**
     * Clamped at zero: countdown 10_000 with now at 12_000 gives 0, not -2_000.
     */
    fun getRemainingTime(skuId: String):Long {
        val countdownTime = VipCountdownStore.getCountdownTime(skuId)
        val currentTime = System.currentTimeMillis()
        val remainingTime = countdownTime - currentTime
        return max(remainingTime,0L)
    }

    /**
     * Falls back to fallbackSkuId only when skuId is not counting down; with no fallback the
     * result is 0.
     */
    fun getCountDownMillis(): Long {
        if (isCountingDown()) {
            return getRemainingTime(skuId)
        } else {
            if (fallbackSkuId.length > 0) {
                return getRemainingTime(fallbackSkuId)
            }
            return 0L
        }
    }

    fun isNotVip(): Boolean {
        return !isVip()
    }

    fun isCountingDown(): Boolean {
        return !TextUtils.isEmpty(skuId) && !isExpired(skuId)
    }

    fun isExpired(skuId: String): Boolean {
        val countdownTime = VipCountdownStore.getCountdownTime(skuId)
        val currentTime = System.currentTimeMillis()
        // Reaching the countdown time exactly already counts as expired.
        return countdownTime <= currentTime
    }

    fun isCountdownExpired(skuId: String): Boolean = isExpired(skuId)

    /** Keeps the sku last tagged for the countdown as the one to fall back on. */
    fun refresh() {
        if (skuId.isNotEmpty()) fallbackSkuId = skuId
    }

    fun isVip(): Boolean {
        return UserPrefs.getInstance().isVip
    }

    // Names the paywalls and pages call the members above by.
    @JvmField
    val instance = this

    /** The promotional countdown offer runs: paywalls open the single-item page then. */
    fun useSingleItemPage(): Boolean = isCountingDown()
    fun useSingleItemPurchase(): Boolean = isCountingDown()
    fun showSingleItemVip(): Boolean = isCountingDown()
    fun showSingleItemPage(): Boolean = isCountingDown()
    fun isSingleMode(): Boolean = isCountingDown()
    fun isVipEnabled(): Boolean = isCountingDown()
    fun isSubscribed(): Boolean = isCountingDown()

    fun isVipUser(): Boolean = isVip()
    fun shouldShowVipEntry(): Boolean = isNotVip()

    /** The time the countdown offer has left, 0 once it is over. */
    fun freeTimeLeft(): Long = getCountDownMillis()
    fun remainingMillis(skuId: String): Long = getRemainingTime(skuId)

    val priceLabels get() = defaultValues
    val defaultPriceLabels get() = defaultValues
}
