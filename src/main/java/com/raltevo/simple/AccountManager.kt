/*
 * A single object runs the pay flow against the pay server. Its request methods each wrap an
 * enqueued OkHttp call from UserAuthApi in suspendCancellableCoroutine, so the caller suspends
 * until the callback resumes it. pay() runs on the activity's lifecycleScope: it shows a loading
 * dialog, asks the server for an order, opens the pay channel through AppSession, then turns the
 * returned code into the success path or a showPayResult call. context is lateinit and must be set
 * before getPayAppName or pay reads strings through it. User state lives in
 * AppSession.userInfoState, which userFlow, userInfo and isVip all read.
 */
package com.raltevo.simple

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.tools.pay.R
import com.tools.pay.UserInfoCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * The object holds a Context and the loading Activity in static fields, which this lint check
 * would otherwise flag.
 */
@SuppressLint("StaticFieldLeak")
object AccountManager {
    /**
     * Lets Java callers reach the singleton as AccountManager.instance.
     */
    @JvmField
    val instance = this

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    lateinit var payConfig: PayConfig

    /**
     * The same flow object as AppSession.userInfoState, so any update made there is seen through
     * this property.
     */
    val userFlow = AppSession.userInfoState

    /**
     * Built for loadingActivity and reused only while that same Activity instance asks for it.
     */
    private var loadingDialog: LoadingDialog3? = null

    private var loadingActivity: Activity? = null

    fun showLoading(activity: Activity) {
        // Activities are compared by identity: showLoading(A) twice reuses one dialog, while a
        // later showLoading(B) builds a new one.
        if (loadingDialog == null || loadingActivity !== activity) {
            loadingDialog = LoadingDialog3(activity)
            loadingActivity = activity
        }
        loadingDialog?.show()

    }

    /**
     * Dismisses whatever dialog is held and clears both fields, so the next showLoading builds a
     * fresh dialog.
     */
    private fun dismissLoading(activity: Activity) {
        loadingDialog?.dismiss()
        loadingDialog = null
        loadingActivity = null
    }

    suspend fun fetchUserInfo(): User? {
        return AppSession.fetchUserInfo()
    }

    /**
     * GET of the full SKU list; the coroutine stays suspended until JsonResponseCallback resumes
     * the continuation.
     */
    suspend fun fetchSkuList(): List<Sku>? = suspendCancellableCoroutine {
        val requestBuilder = Request.Builder()
            .url("${UserAuthApi.baseUrl}/api/v1/sku/skuAll").get()
        val request = requestBuilder.build()
        val call = UserAuthApi.httpClient.newCall(request)
        call.enqueue(JsonResponseCallback(it, 1))
    }

    /**
     * Channels 0 and 1 map to the two pay-app name strings; any other channel gives an empty
     * string, which then fills the not-installed message.
     */
    fun getPayAppName(payChannel: Int) = when (payChannel) {
        0 -> context.getString(R.string.pay_sdk_wx_app)
        1 -> context.getString(R.string.pay_sdk_alipay_app)
        else -> ""
    }

    /**
     * BO is generic so the custom callback gets back whatever object the caller passed; pay passes
     * its Sku.
     */
    fun <BO> showPayResult(
        activity: Activity,
        businessObject: BO,
        info: String,
        resultCode: Int,
        customResult: ((BO, Int, String) -> Unit)?,
    ) {
        // Runs before either branch so the loading dialog never stays open under the result dialog
        // or the custom handler.
        dismissLoading(activity)
        // use custom result
        if (customResult != null) {
            customResult(businessObject, resultCode, info)
        } else {
            //use default result dialog
            val builder = AlertDialogBuilder(activity)
            builder.setMessage(info)
                .setPositiveButton(activity.getString(R.string.ok), null)
            builder.show()
        }
    }

    /**
     * Returns the value of refreshVip, and reloads the user only when it is true; coroutineScope
     * makes the caller wait for both steps.
     */
    suspend fun checkVipStatus(): Boolean {
        var refresh = false
        // suspends the caller until the vip state has been refreshed
        coroutineScope {
            withContext(CommonPool) {
                refresh = UserAuthApi.refreshVip()
            }
            if (refresh) {
                fetchUserInfo()
            }
        }
        return refresh
    }

    /**
     * Failure codes that reach result: -3 when no order came back, -2 on user cancel, -10 when the
     * pay app is missing, and any other non-zero code from openPay. succeed runs only on 0, and a
     * toast is shown when succeed is null.
     */
    fun pay(
        activity: FragmentActivity,
        sku: Sku,
        succeed: ((sku: Sku) -> Unit)?,
        result: ((Sku, Int, String) -> Unit)?,
    ) {
        activity.lifecycleScope.launch {
            showLoading(activity)
            var orderInfo = payAndGetOrder(sku)
            if (orderInfo == null) {
                showPayResult(
                    activity,
                    sku,
                    activity.getString(R.string.pay_sdk_failed_to_pay_no_order),
                    -3,
                    result
                )
                return@launch
            }
            // The code returned here selects one of the branches below.
            val payResultCode = AppSession.openPay(activity, orderInfo, sku.payChannel)
            when (payResultCode) {
                -2 -> {
                    showPayResult(
                        activity,
                        sku,
                        context.getString(R.string.pay_sdk_failed_to_pay_user_cancel),
                        payResultCode,
                        result
                    )
                }

                -10 -> {
                    showPayResult(
                        activity, sku, context.getString(
                            R.string.pay_sdk_failed_not_install, getPayAppName(sku.payChannel)
                        ), payResultCode, result
                    )
                }

                0 -> {
                    Analytics.track("pay_suc")
                    // The cast throws ClassCastException if the state is not a MutableStateFlow.
                    // Setting vip to 1 locally lets observers see VIP at once, before the server
                    // copy arrives; a null user stays null.
                    val userState = AppSession.userInfoState as MutableStateFlow<User?>
                    userState.value = userState.value?.copy(vip = 1)
                    dismissLoading(activity)
                    // Reloads the user from the server off the main thread, after the loading
                    // dialog is already gone.
                    withContext(CommonPool) {
                        fetchUserInfo()
                    }
                    if (succeed != null) {
                        succeed(sku)
                    } else {
                        ToastUtils2.show(context.getString(R.string.pay_sdk_pay_success))
                    }
                }

                else -> {
                    showPayResult(
                        activity,
                        sku,
                        context.getString(R.string.pay_sdk_failed_to_pay),
                        payResultCode,
                        result
                    )
                }
            }
        }
    }

    /**
     * POST with an empty JSON object as body; ResponseContinuationCallback resumes the caller with
     * the server's MessageWrapper.
     */
    suspend fun unsubscribe(): MessageWrapper = suspendCancellableCoroutine {
        val requestBuilder = Request.Builder()
            .url("${UserAuthApi.baseUrl}/api/v1/sku/payment/unsubscribe")
        requestBuilder.apply {
            post(ApiUtils.toJsonBody(emptyMap<String, Any>()))
        }
        val request = requestBuilder.build()
        val call = UserAuthApi.httpClient.newCall(request)
        val callback = ResponseContinuationCallback(it, 0)
        call.enqueue(callback)
    }

    /**
     * A null result sends pay into its -3 branch.
     */
    private suspend fun payAndGetOrder(sku: Sku): OrderInfo? {
        return suspendCancellableCoroutine {
            val requestBuilder = Request.Builder()
                .url("${UserAuthApi.baseUrl}/api/v1/sku/payment/pay")
            // payType is always sent as 1, whatever sku.payChannel holds.
            requestBuilder
                .post(ApiUtils.toJsonBody(mapOf("skuId" to sku.skuId, "payType" to 1)))

            val request = requestBuilder.build()
            val call = UserAuthApi.httpClient.newCall(request)
            val callback = UserInfoCallback(it)
            call.enqueue(callback)
        }
    }

    suspend inline fun fetchSubscribeInfo(): SubscribeInfo {
        return suspendCancellableCoroutine {
            val requestBuilder = Request.Builder()
                .url("${UserAuthApi.baseUrl}/api/v1/user/subscribe/info")
                .get()
            val request = requestBuilder.build()

            val call = UserAuthApi.httpClient.newCall(request)
            val callback = JsonResponseCallback(it, 0)
            call.enqueue(callback)
        }
    }

    /**
     * Returns the same singleton, for Java callers that expect a getter.
     */
    fun getInstance(): AccountManager = this

    /** The signed-in user as the pay server last gave it (null before the first fetch). */
    @get:JvmName("userInfoValue")
    val userInfo: User? get() = AppSession.userInfoState.value

    fun getUserInfo(): User? = userInfo

    // The members the subscription page calls.
    fun hideLoading(activity: Activity) = dismissLoading(activity)

    suspend fun cancelSubscription(): MessageWrapper = unsubscribe()

    /** The signed-in user is a VIP (the text screen's offline mode). */
    fun isVip(): Boolean = userInfo?.isVip == true
}

/** The pay engine under the name most of its callers use. */
typealias PayManager = AccountManager

/** Cancelling the auto-renewal is part of the same pay engine. */
typealias SubscriptionManager = AccountManager
