/*
 * A singleton that holds a WeChat API client created on first use, a coroutine scope and an
 * optional Job slot.
 */
package com.raltevo.simple

import android.content.Intent
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Job

object WxApiManager {
    var holder: Job? = null
    val scope = SystemPropertyReader.scope()
    /**
     * Created on first access, so AppContextHolder.context must be set before handleIntent2 is
     * first called.
     */
    private val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(AppContextHolder.context, "YOUR_WECHAT_APP_ID", false)
    }

    fun handleIntent2(intent: Intent, eventHandler: IWXAPIEventHandler) {
        wxApi.handleIntent(intent, eventHandler)
    }
}
