/*
 * Wraps a result with server time; successful only when ret equals 200.
 */
package com.raltevo.simple.bean

data class TranslatorVipWrapper<T: Any?>(val result: T, val ret: Int, val serverTime: Long){

    val isSuccessful: Boolean
        get() = ret == SUCCESS_CODE

    companion object {

        const val SUCCESS_CODE = 200
    }
}
