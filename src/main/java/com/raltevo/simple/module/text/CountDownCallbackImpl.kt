/*
 * Timer callback that turns each remaining-time tick into a formatted countdown event on the view
 * model's uiState. When the timer finishes, it hides the timing area and then shows the end area.
 */
package com.raltevo.simple.module.text

import com.raltevo.simple.CountDownTimer
import com.raltevo.simple.TimeFormatUtils

internal class CountDownCallbackImpl(private val viewModel: TextTranslationViewModel) : CountDownTimer.CountDownCallback() {
    /**
     * The first tick is handled exactly like every later tick.
     */
    override fun onStartTimeTick(millisUntilFinished: Long) {
        val timeArray = TimeFormatUtils.getCountDownTime(millisUntilFinished)
        viewModel.uiState.send(UiEvent.UpdateVipCountDownTimeEvent(timeArray))
    }

    override fun onTimeTick(millisUntilFinished: Long) {
        val timeArray = TimeFormatUtils.getCountDownTime(millisUntilFinished)
        viewModel.uiState.send(UiEvent.UpdateVipCountDownTimeEvent(timeArray))
    }

    override fun onFinish() {
        viewModel.uiState.send(UiEvent.ShowVipTimingAreaEvent(false))
        viewModel.uiState.send(UiEvent.ShowVipTimeEndAreaEvent(true))
    }
}
