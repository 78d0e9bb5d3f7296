/*
 * Reads per-SKU start times and durations from the VipCountDownTime preferences.
 */
package com.raltevo.simple

object VipCountdownStore : PreferenceEditor() {
    override fun prefName(): String = "VipCountDownTime"

    fun getCountdownTime(skuId: String): Long {
        // End time is start plus duration; with both keys missing it is -1 + -1 = -2.
        return getStartTime(skuId) + getLong("MyCountdownTime_$skuId", -1L)
    }

    fun getStartTime(skuId: String): Long = getLong("MyStartTime_$skuId", -1L)
}
