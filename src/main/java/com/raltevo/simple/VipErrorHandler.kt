/*
 * Error callback for the VIP view model that hides the loading indicator and then resets the UI by
 * emitting two events.
 */
package com.raltevo.simple

import com.raltevo.simple.module.vip.VipEvent
import com.raltevo.simple.module.vip.VipSingleViewModel

class VipErrorHandler(val viewModel: VipSingleViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.message
        viewModel.mutableUiState.tryEmit(VipEvent.ShowLoadingEvent(false))
        viewModel.mutableUiState.tryEmit(VipEvent.ResetEvent)
    }
}
