package com.raltevo.simple.bean

data class TranslatorWrapper<T: Any?>(val result: T, val message : Message?){

    /**
     * 是否请求成功
     */
    val isSuccessful: Boolean
        get() = message != null && message?.code == SUCCESS_CODE

    companion object {

        const val SUCCESS_CODE = 200
    }

}
