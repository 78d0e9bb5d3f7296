/*
 * Receives WeChat Open SDK callbacks. onCreate and onNewIntent pass the launching intent to
 * AppSession.wxApi, which reports back through onResp. A successful login response starts
 * loginByWxCode with the returned code. A payment response logs an analytics event and emits a
 * status to AppSession.payResult: 0 for success, -2 for user cancel and -1 for any other code.
 * finish() is reached after every onResp call.
 */
package com.tools.pay.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.raltevo.simple.Analytics
import com.raltevo.simple.AppSession
import com.raltevo.simple.appScope
import com.raltevo.simple.launch
import com.raltevo.simple.loginByWxCode

class RealWXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppSession.wxApi?.handleIntent(intent, this)
    }

    @Suppress("DEPRECATION")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Makes the activity's intent the newest one, so later reads of intent see this response
        // and not the first.
        setIntent(intent)
        AppSession.wxApi?.handleIntent(intent, this)
    }

    /**
     * Requests coming from WeChat are ignored; only responses are handled.
     */
    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        resp?.apply {
            when (type) {
                ConstantsAPI.COMMAND_SENDAUTH -> {
                    val errCode = resp.errCode
                    // Only a successful SendAuth.Resp carries a code to log in with. A failed or
                    // cancelled sign-in just falls through to finish().
                    if (resp is SendAuth.Resp && errCode == BaseResp.ErrCode.ERR_OK) {
                        val code = resp.code
                        //授权成功
                        appScope.launch {
                            loginByWxCode(code)
                        }
                    }
                }

                ConstantsAPI.COMMAND_PAY_BY_WX -> {
                    // If payResult is null, no status is emitted and no analytics event is logged.
                    AppSession.payResult?.apply {
                        when (errCode) {
                            BaseResp.ErrCode.ERR_OK -> {
                                Analytics.logEvent("pay_wx_suc")
                                tryEmit(0)
                            }

                            BaseResp.ErrCode.ERR_COMM -> {
                                Analytics.logEvent("pay_wx_fail_" + resp.errCode)
                                tryEmit(-1)
                            }

                            BaseResp.ErrCode.ERR_UNSUPPORT -> {
                                Analytics.logEvent("pay_wx_fail_" + resp.errCode)
                                tryEmit(-1)
                            }

                            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                                Analytics.logEvent("pay_wx_cancel")
                                tryEmit(-2)
                            }

                            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                                Analytics.logEvent("pay_wx_fail_" + resp.errCode)
                                tryEmit(-1)
                            }

                            BaseResp.ErrCode.ERR_SENT_FAILED -> {
                                Analytics.logEvent("pay_wx_fail_" + resp.errCode)
                                tryEmit(-1)
                            }

                            BaseResp.ErrCode.ERR_BAN -> {
                                Analytics.logEvent("pay_wx_fail_" + resp.errCode)
                                tryEmit(-1)
                            }

                            else -> {
                                // An unlisted code such as 5 logs "pay_wx_fail_5" and reports -1,
                                // as the named failures above do.
                                Analytics.logEvent("pay_wx_fail_" + resp.errCode)
                                tryEmit(-1)
                            }
                        }
                    }
                }
            }
        }
        // Runs for every response, including a null one or a type not handled above.
        finish()
    }

}
