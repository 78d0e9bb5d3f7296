/*
 * Holds the VIP purchase screen's state and turns each VipAction into a VipEvent, published
 * through a StateFlow that the UI collects. InitAction shows loading and starts a request in
 * viewModelScope, handing success and error to callback objects built with this view model. The
 * public selectedSku, along with agreed and payWay, is then read by the pay actions. Those actions
 * emit nothing until a SKU is selected, and the agreement flag chooses between paying directly and
 * asking for consent first. The request job is cancelled in onCleared.
 */
package com.raltevo.simple.module.vip

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.simple.VipErrorHandler
import com.raltevo.simple.VipSkuDetailCallback
import com.raltevo.simple.bean.sub.SkuDetail
import com.raltevo.simple.launchRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class VipSingleViewModel(app: Application) : AndroidViewModel(app) {

    val mutableUiState = MutableStateFlow<VipEvent>(VipEvent.ShowToastEvent(""))
    val uiState: StateFlow<VipEvent> = mutableUiState.asStateFlow()

    private var requestJob: Job? = null

    var selectedSku: SkuDetail? = null

    /**
     * 是否同意用户协议
     */
    var agreed: Boolean = false

    /**
     * 当前选择的是否支付宝支付
     */
    private var payWay: Int = 1

    /**
     * 执行事件
     */
    fun dispatch(event: VipAction) {
        when (event) {
            is VipAction.InitAction -> {
                val source = event.source
                val isRetry = event.isRetry
                mutableUiState.value = VipEvent.ShowLoadingEvent(true)
                requestJob = viewModelScope.launchRequest {
                    block = {
                        fetchProductDetail(isRetry, source)
                    }
                    onSuccess = VipSkuDetailCallback(this@VipSingleViewModel)
                    onError = VipErrorHandler(this@VipSingleViewModel)
                }
            }

            is VipAction.PayWaysSelectedAction -> {
                payWay = event.ways
            }

            is VipAction.RefreshAction -> {
                mutableUiState.value = VipEvent.ClosePageEvent
            }

            is VipAction.PayAction -> {
                val sku = selectedSku
                if (sku != null) {
                    val agreed = agreed
                    if (agreed) {
                        // Only the default payWay of 1 gives pay_type_alipay; any other value, for
                        // example 2 or 0, gives pay_type_wx.
                        val ways = if (payWay != 1) "pay_type_wx" else "pay_type_alipay"
                        mutableUiState.value = VipEvent.DoPayEvent(ways, sku.sku)
                    } else {
                        mutableUiState.value = VipEvent.ShowAgreeDialogEvent(sku)
                    }
                }
            }

            is VipAction.IvAgreeAction -> {
                agreed = event.isAgree
            }

            is VipAction.ConfirmAction -> {
                val sku = selectedSku
                if (sku != null) {
                    // Confirming counts as consent, so agreed is set before emitting. A later
                    // PayAction then pays at once instead of showing the agreement dialog again.
                    agreed = true
                    val ways = if (payWay != 1) "pay_type_wx" else "pay_type_alipay"
                    mutableUiState.value = VipEvent.ContinueDoPayEvent(ways, sku.sku)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        requestJob?.cancel()
    }

}
