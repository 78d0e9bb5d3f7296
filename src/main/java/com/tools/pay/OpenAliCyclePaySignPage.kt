/*
 * Suspends until the activity has been paused and then resumed, then queries the payment status of
 * the sku over HTTP and reports it through PayHelper.payResult. A lifecycle observer drives this:
 * ON_PAUSE sets a flag, the next ON_RESUME removes the observer and resumes the caller, and
 * ON_DESTROY removes it and fails the caller with LifecycleDestroyedException. The query runs in
 * its own coroutine on lifecycleScope, so the caller may continue before the result is reported.
 */
package com.tools.pay

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.DataInfo
import com.raltevo.simple.PayHelper
import com.raltevo.simple.UserAuthApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request
import kotlin.coroutines.resumeWithException

/**
 * 等待页面先暂停再恢复后，查询该 sku 的支付状态并通知结果。
 * 页面销毁时以 LifecycleDestroyedException 结束。
 */
suspend fun FragmentActivity.openAliCyclePaySignPage(skuId: String) {
    PayHelper.instance
    suspendCancellableCoroutine<Unit> {
        var pausing = false
        val lifecycleObserver: LifecycleEventObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    // 记录是否经历过 ON_PAUSE，只有暂停后再恢复才继续处理
                    Lifecycle.Event.ON_PAUSE -> pausing = true
                    Lifecycle.Event.ON_RESUME -> {
                        // addObserver replays events up to the current state, so an
                        // already-resumed activity delivers ON_RESUME at once; the flag makes that
                        // replayed event do nothing.
                        if (!pausing) return
                        // Removing the observer first means a later resume or destroy cannot
                        // resume this continuation a second time.
                        lifecycle.removeObserver(this)
                        it.resumeWith(
                            kotlin.runCatching<Unit> {
                                // runCatching wraps only the launch, so the caller is resumed as
                                // soon as the query starts, not when it finishes.
                                lifecycleScope.launch {
                                    // 获取结果
                                    val result = UserAuthApi.instance.let { authApi ->
                                        suspendCancellableCoroutine<DataInfo?> { c ->
                                            val request =
                                                Request.Builder()
                                                    .url(UserAuthApi.baseUrl + "/api/v1/sku/payment/$skuId")
                                                    .get()
                                                    .build()
                                            UserAuthApi.httpClient.newCall(request)
                                                .enqueue(DataInfoCallback(c))
                                        }
                                    }
                                    // 通知结果，若未开通签约，则通知失败
                                    val isOpen = result?.status?.let { if (it == 1) 0 else -1 }
                                    PayHelper.payResult?.accepts(isOpen ?: -1)
                                }
                            },
                        )
                    }
                    // UI结束了，则不管有结果没有都抛出异常
                    Lifecycle.Event.ON_DESTROY -> {
                        lifecycle.removeObserver(this)
                        it.resumeWithException(LifecycleDestroyedException())
                    }
                    else -> Unit
                }
            }
        }
        // 监听是否处于生命周期paused
        lifecycle.addObserver(lifecycleObserver)
        // On cancellation the observer is detached so that later lifecycle events no longer touch
        // this continuation.
        it.invokeOnCancellation { lifecycle.removeObserver(lifecycleObserver) }
    }
}
