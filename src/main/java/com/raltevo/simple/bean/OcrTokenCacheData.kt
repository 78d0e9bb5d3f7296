/*
 * Caches a value with its creation time; entries expire nine minutes later.
 */
package com.raltevo.simple.bean

data class OcrTokenCacheData(val createTime: Long, val value: String) {
    //缓存时长 9分钟
    private val cacheDuration: Int = 60 * 1000 * 9

    fun isExpired(): Boolean {
        return createTime > 0L && System.currentTimeMillis() - createTime > cacheDuration
    }
}
