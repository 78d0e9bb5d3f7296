/*
 * Turns a pay-way row into a live countdown. Given a string that VipManager reports as not
 * expired, and a holder bound to a SkuAdapter, it hides the price view and shows the countdown
 * view. It then starts a timer keyed by a string that TimeTagSetter writes into a shared ref, and
 * PayWayTimerCallback later receives that same ref.
 */
package com.raltevo.simple.module.newmultiple

import android.view.View
import com.raltevo.simple.PriceDisplayFunction
import com.raltevo.simple.PriceFormatter
import com.raltevo.simple.QuoteBuilder
import com.raltevo.simple.VipManager
import com.raltevo.simple.CountDownTimer
import com.raltevo.simple.bean.sub.SkuDetail
import kotlin.jvm.internal.Ref

class PayWayTagHandler(
    private val holder: NewMultipleProductActivity.PayWayViewHolder,
    private val sku: SkuDetail
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // If either check fails, the row keeps its price view and no timer is started.
        if (!VipManager.isExpired(p1) && holder.bindingAdapter is NewMultipleProductActivity.SkuAdapter) {
            holder.binding.priceView.visibility = View.GONE
            holder.binding.countdownView.visibility = View.VISIBLE
            val adapter = holder.bindingAdapter as NewMultipleProductActivity.SkuAdapter
            val skuDetail = sku
            val listener = holder
            // The ref starts as an empty string and changes only if TimeTagSetter is invoked.
            val ref = Ref.ObjectRef<String>()
            ref.element = ""
            with(skuDetail) { this }.let { detail ->
                val item = detail.sku
                PriceDisplayFunction(item, 2, TimeTagSetter(ref)).apply {
                    // The price is formatted and handed on only when the SKU exists and priceValue
                    // is above 0. For a price of 0, ref stays "" and the timer key is the empty
                    // string.
                    if (item != null && item.priceValue() > 0L) {
                        val originPrice =
                            QuoteBuilder.startWith('¥').append(PriceFormatter.format(item.priceValue().toString())).toString()
                        invoke(originPrice)
                    }
                }
            }
            // Any earlier timer under the same key is cancelled first, so rebinding a row never
            // leaves two timers writing to it. Every row whose key stays "" shares one map slot.
            val existingTimer = adapter.countDownTimers[ref.element]
            existingTimer?.cancel()
            // The duration comes from VipManager.remainingMillis for the key, with a tick interval
            // of 10 in CountDownTimer's units.
            val timer = CountDownTimer(VipManager.remainingMillis(ref.element), 10)
            adapter.countDownTimers[ref.element] = timer
            timer.start(
                PayWayTimerCallback(
                    listener, adapter, ref, adapter.activity, skuDetail
                )
            )
        }
    }

}
