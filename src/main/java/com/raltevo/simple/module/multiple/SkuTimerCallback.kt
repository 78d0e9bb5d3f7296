/*
 * Drives the countdown for one SKU row in MultipleProductActivity's pay-way list. Each tick and
 * refresh writes the formatted remaining time into that row's countdown view. On finish, the SKU
 * is removed from the adapter and from the activity's skuGroups. If it was the selected SKU, the
 * first remaining item becomes the selection, and the renewal text and payment options are
 * refreshed for it.
 */
package com.raltevo.simple.module.multiple

import com.raltevo.simple.CountDownTimer
import com.raltevo.simple.TimeFormatUtils
import com.raltevo.simple.bean.sub.SkuDetail

class SkuTimerCallback(
    private val listener: MultipleProductActivity.PayWayViewHolder,
    private val adapter: MultipleProductActivity.PayWayAdapter,
    private val sku: SkuDetail,
    private val activity: MultipleProductActivity
) : CountDownTimer.CountDownCallback() {
    override fun onTick(time: Long) {
        listener.binding.countdownView.text = TimeFormatUtils.formatCountdown(time)
    }

    override fun onTickRefresh(time: Long) {
        listener.binding.countdownView.text = TimeFormatUtils.formatCountdown(time)
    }

    override fun onFinish() {
        // indexOf matches by equals and returns -1 once the item is gone, so a repeated finish
        // leaves the list and adapter untouched.
        adapter.items.indexOf(with(sku) { this }).let { index ->
            if (index > -1) {
                adapter.items.removeAt(index)
                adapter.notifyItemRemoved(index)
            }
        }
        activity.skuGroups.remove(activity.skuKey(sku.sku))
        val selected = activity.selectedDetail
        val currentSku = (selected?.sku)?.skuId()
        val skuId = sku.sku.skuId()
        // Selection is compared by skuId, not by object identity, so an equal SKU held under a
        // different instance still counts as selected.
        if (currentSku == skuId) {
            // When no items remain, selectedDetail and selectedIndex keep their previous values.
            if (activity.payWayAdapter.items.isNotEmpty()) {
                activity.selectedDetail = activity.payWayAdapter.items[0]
                activity.selectedIndex = 0
                activity.selectedDetail?.let {
                    activity.updateAutoRenewalText(it)
                    activity.updatePayWayOptions(it)
                }
            }
        }
    }
}
