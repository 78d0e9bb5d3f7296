/*
 * After a short delay, publishes the bottom info event with the subscription price passed through
 * changeF2Y and the renewal period, which VipEventHandler renders as the agreement text.
 */
package com.raltevo.simple.module.vip

import com.raltevo.simple.DelayUtils
import com.raltevo.simple.PriceFormatter
import com.raltevo.simple.bean.sub.SkuDetail

class PriceLoadCoroutine(
    private val viewModel: VipSingleViewModel,
    private val skuDetail: SkuDetail
) {

    suspend fun run() {
        DelayUtils.delay(10)
        viewModel.mutableUiState.value = VipEvent.ShowBottomInfoEvent(
            PriceFormatter.changeF2Y(skuDetail.sku.subscribePrice.toString()),
            skuDetail.renewalPeriod
        )
    }
}
