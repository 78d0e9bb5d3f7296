/*
 * Wraps a result with an optional message; success needs a non-null message whose code equals 200.
 */
package com.raltevo.simple.bean

import com.raltevo.simple.MessageBody

data class TranslatorWrapper<T: Any?>(val result: T, val message : MessageBody?){

    /**
     * 是否请求成功
     */
    val isSuccessful: Boolean
        get() = message != null && message?.code == SUCCESS_CODE

    companion object {

        const val SUCCESS_CODE = 200
    }

}
