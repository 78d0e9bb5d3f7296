package com.raltevo.simple

import com.universal.translator.R

class MyAppConfig(private val application: MyApplication) : SdkConfig {

    /**
     * 请求头数据，key value值
     *
     */
    override fun getHeaders(): Map<String, String> {
        // A fresh empty map on every call, so no extra request headers are sent.
        return mutableMapOf()
    }

    /** Requests carry no body of the app's own. */
    override fun getBody(): String = ""

    override fun getCurrentLanguage(): String {
        // The language comes from a string resource, so it follows the app's resolved locale.
        return application.getString(R.string.mi_current_language)
    }

}
