package com.raltevo.simple

/**
 * The server's clock as last reported (serverTime of a translator-service answer), kept in the
 * "time_sync" preferences; -1 until one has been stored.
 */
class TimeSync : PreferenceEditor() {
    override fun getPreferenceName() = "time_sync"

    /**
     * -1 cannot be a real clock reading, so callers can tell that nothing was stored.
     */
    var serverTime: Long
        get() = getLong("server_time", -1L)
        set(value) = putLong("server_time", value)

    companion object {
        @get:JvmName("instanceValue")
        val instance by lazy { TimeSync() }

        @JvmStatic
        fun getInstance(): TimeSync = instance
    }

    /** The expiry time stored with the clock ("expire_time"); 0 while none has been stored. */
    fun getExpireTime(): Long = getLong("expire_time", 0L)
}
