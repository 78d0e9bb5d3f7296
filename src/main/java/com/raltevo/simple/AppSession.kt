/*
 * Starts a WeChat or Alipay payment for an order and suspends until a result code arrives, and
 * refreshes the signed-in user from the server. openPay picks the channel from types (0 WeChat, 1
 * Alipay, anything else returns -1), creates a fresh payResult flow, hands the order to the
 * payment app and then waits on that flow for the first code. Within this object only the Alipay
 * paths emit into payResult, so a WeChat result has to be emitted from elsewhere. fetchUserInfo
 * publishes the fetched user through userInfoState and copies its VIP flag into AppPreferences.
 */
package com.raltevo.simple

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request
import com.alipay.sdk.app.PayTask
import com.tools.pay.openAliCyclePaySignPage
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

object AppSession {

    /**
     * Created on the first WeChat payment with that order's appId and reused by every later one.
     */
    var wxApi: IWXAPI? = null
    /**
     * Replaced at the start of each payment and set back to null once openPay reads a code; replay
     * of one means a code emitted before the collector starts is still delivered.
     */
    var payResult: MutableSharedFlow<Int>? = null
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    private val userState = MutableStateFlow<User?>(null)

    /** The signed-in user as last fetched from the server; null when none. */
    val userInfoState: StateFlow<User?> get() = userState

    suspend fun openPay(activity: FragmentActivity, orderInfo: OrderInfo, types: Int): Int {
        when (types) {
            0 -> {
                if (wxApi == null) {
                    wxApi = WXAPIFactory.createWXAPI(
                        AccountManager.context, orderInfo.appId, false
                    )
                    wxApi?.registerApp(orderInfo.appId)
                }
                // Returns -10 before any flow is created, so no wait happens.
                if (wxApi?.isWXAppInstalled != true) {
                    return -10; // 手机未安装微信
                }
                payResult = MutableSharedFlow(1, 1, BufferOverflow.DROP_OLDEST)
                val payReq = PayReq().apply {
                    this.appId = orderInfo.appId
                    this.partnerId = orderInfo.partnerId
                    this.prepayId = orderInfo.prepayId
                    this.packageValue = orderInfo.packageValue
                    this.nonceStr = orderInfo.nonceStr
                    this.timeStamp = orderInfo.timeStamp
                    this.sign = orderInfo.sign
                }
                wxApi?.sendReq(payReq)
            }
            1 -> {
                // Prefers aliPayParams and falls back to sign when it is empty.
                val params = if (TextUtils.isEmpty(orderInfo.aliPayParams)) orderInfo.sign else orderInfo.aliPayParams
                // A gateway URL is opened in the Alipay app through a deep link; any other string
                // is paid through the SDK in alipayPay.
                if (params.startsWith("https://openapi.alipay.com/gateway.do?")) {
                    val packageManager: PackageManager = AccountManager.context.packageManager
                    var packageInfo: PackageInfo? = null

                    try {
                        packageInfo = packageManager.getPackageInfo("com.eg.android.AlipayGphone", 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        // 捕获到 PackageManager.NameNotFoundException 异常，表示找不到指定的应用程序
                        e.printStackTrace()
                    }

                    // getPackageInfo throws when the package is absent, which leaves packageInfo
                    // null here.
                    if (packageInfo == null) {
                        return -10; // 手机未安装支付宝
                    }
                    val payOrderId = orderInfo.payOrderId
                    payResult = MutableSharedFlow(1, 1, BufferOverflow.DROP_OLDEST)
                    try {
                        // Only the query part after the gateway prefix is encoded into
                        // sign_params.
                        val url = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=${Uri.encode(params.removePrefix("https://openapi.alipay.com/gateway.do?"))}"
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        activity.startActivity(intent)
                        activity.lifecycleScope.launch { activity.openAliCyclePaySignPage(payOrderId) }
                    } catch (e: Exception) {
                        // Emitting -1 on a launch failure lets the wait below end at once.
                        payResult?.tryEmit(-1)
                    }
                } else {
                    val realParams = if (TextUtils.isEmpty(orderInfo.aliPayParams)) orderInfo.sign else orderInfo.aliPayParams
                    payResult = MutableSharedFlow(1, 1, BufferOverflow.DROP_OLDEST)
                    activity.lifecycleScope.launch { alipayPay(activity, realParams) }
                }
            }
            else -> return -1
        }
        // Stays -1 when payResult is null or the wait is cancelled before any code arrives.
        var value = -1
        // The collector takes the first code, clears payResult and cancels its own coroutine to
        // leave collect; join keeps openPay suspended until then.
        payResult?.let { flow ->
            activity.lifecycleScope.launch {
                flow.collect {
                    value = it
                    payResult = null
                    this@launch.cancel()
                }
            }.join()
        }
        return value
    }

    suspend fun fetchUserInfo(): User? {
        // Turns OkHttp's callback-based enqueue into a suspension that
        // ResponseContinuationCallback resumes.
        val user = suspendCancellableCoroutine<User?> { continuation ->
            val url = UserAuthApi.getBaseUrl() + "/api/v1/user/info"
            val request = Request.Builder().url(url).get().build()
            UserAuthApi.getHttpClient().newCall(request).enqueue(
                ResponseContinuationCallback(continuation, 1)
            )
        }
        // A null user clears both the stored user and the VIP flag, so neither keeps a stale
        // value.
        if (user != null) {
            userState.value = user
            AppPreferences.isVip = user.isVip
        } else {
            userState.value = null
            AppPreferences.isVip = false
        }
        return user
    }

    /**
     * Pays an Alipay order string in the Alipay app and reports the outcome to [payResult]:
     * 0 paid, -2 cancelled by the user, -1 failed.
     */
    private suspend fun alipayPay(activity: FragmentActivity, orderString: String) {
        // payV2 blocks until the Alipay app returns, so it runs on the IO dispatcher.
        val result = withContext(Dispatchers.IO) { PayTask(activity).payV2(orderString, true) }
        val code = when (result?.get("resultStatus")) {
            "9000" -> 0
            "6001" -> -2
            else -> -1
        }
        payResult?.tryEmit(code)
    }
}
