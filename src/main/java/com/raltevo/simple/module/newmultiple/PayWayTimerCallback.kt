/*
 * Drives the countdown for one SKU row in NewMultipleProductActivity. Ticks write the formatted
 * remaining time into the row. On finish it drops its timer from adapter.countDownTimers, removes
 * the SKU from adapter.skus, and refreshes the activity's SKU display if any SKUs remain. The
 * adapter notification is then posted as a debounced DeferredRunnable after 150 ms.
 */
package com.raltevo.simple.module.newmultiple

import androidx.core.os.HandlerCompat
import com.raltevo.simple.MainHandler
import com.raltevo.simple.CountDownTimer
import com.raltevo.simple.TimeFormatUtils
import com.raltevo.simple.bean.sub.SkuDetail
import kotlin.jvm.internal.Ref

class PayWayTimerCallback(
    private val listener: NewMultipleProductActivity.PayWayViewHolder,
    private val adapter: NewMultipleProductActivity.SkuAdapter,
    private val ref: Ref.ObjectRef<String>,
    private val activity: NewMultipleProductActivity,
    private val sku: SkuDetail
) : CountDownTimer.CountDownCallback() {
    override fun onTick(time: Long) {
        listener.binding.countdownView.text = TimeFormatUtils.formatCountdown(time)
    }

    override fun onTickRefresh(time: Long) {
        listener.binding.countdownView.text = TimeFormatUtils.formatCountdown(time)
    }

    override fun onFinish() {
        adapter.countDownTimers.remove(ref.element)
        // The default SKU is captured before removal. The update block therefore checks whether
        // the expired SKU was the default, then looks the default up again after refreshSkus.
        val detail = activity.findDefaultSku()
        val update = {
            activity.refreshSkus(activity.skuAdapter.skus)
            val currentSku = detail?.sku?.skuId()
            val skuId = sku.sku.skuId()
            if (currentSku == skuId) {
                if (activity.skuAdapter.skus.isNotEmpty()) {
                    activity.findDefaultSku()?.let { currentSkuOption ->
                        activity.bindRenewalText(currentSkuOption)
                        activity.bindPrice(currentSkuOption)
                    }
                }
            }
        }
        // If the SKU is no longer in adapter.skus, index is -1, and nothing is refreshed or
        // posted.
        with(sku) { this }.let { removeListItem ->
            adapter.skus.indexOf(removeListItem).let { index ->
                if (index > -1) {
                    adapter.skus.removeAt(index)
                    // update runs only while at least one SKU remains, so removing the last SKU
                    // skips the renewal-text and price rebinding.
                    if (adapter.skus.isNotEmpty()) {
                        update.invoke()
                    }
                    // Pending runnables under this token are cleared before posting. For example,
                    // if two timers finish 50 ms apart, only the second index's runnable runs.
                    MainHandler.handler.removeCallbacksAndMessages("REMOVE_NOTIFY")
                    HandlerCompat.postDelayed(
                        MainHandler.handler,
                        adapter.DeferredRunnable(index),
                        "REMOVE_NOTIFY",
                        150L
                    )
                }
            }
        }
    }

}
