/*
 * Handles a loaded SKU detail for the single-item VIP screen: an enabled SKU stops the loading
 * indicator, becomes the view model's selection, is sent to the UI with its name, button text and
 * tag, and then has its price loaded in a coroutine; a null or disabled one stops loading and
 * resets the UI.
 */
package com.raltevo.simple

import androidx.lifecycle.viewModelScope

import com.raltevo.simple.bean.sub.SkuDetail
import com.raltevo.simple.module.vip.PriceLoadCoroutine
import com.raltevo.simple.module.vip.VipEvent
import com.raltevo.simple.module.vip.VipSingleViewModel
import kotlinx.coroutines.launch

class VipSkuDetailCallback(private val viewModel: VipSingleViewModel) : (SkuDetail?) -> Unit  {
    override fun invoke(skuDetail: SkuDetail?) {
        skuDetail?.isEnable()
        if (skuDetail != null && skuDetail.isEnable()) {
            viewModel.mutableUiState.tryEmit(VipEvent.ShowLoadingEvent(false))
            viewModel.selectedSku = skuDetail
            // Missing external data falls back to empty button text and tag.
            val btnText = skuDetail.external?.btnText ?: ""
            val btnTag = skuDetail.external?.btnTag ?: ""
            viewModel.mutableUiState.tryEmit(
                VipEvent.OnRequestItemSuccessEvent(
                    productText = skuDetail.sku.name,
                    buttonText = btnText,
                    buttonRightHint = btnTag,
                    isShowPayWays = false,
                    isAutoRenewalItem = skuDetail.isAutoRenewalItem
                )
            )
            viewModel.viewModelScope.launch {
                PriceLoadCoroutine(viewModel, skuDetail).run()
            }
        } else {
            viewModel.mutableUiState.tryEmit(VipEvent.ShowLoadingEvent(false))
            viewModel.mutableUiState.tryEmit(VipEvent.ResetEvent)
        }
    }
}
