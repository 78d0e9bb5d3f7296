/*
 * Drives the exit-detainment dialog's price labels from a countdown. Start and every tick show the
 * formatted remaining time, and finishing restores the default labels before closing the dialog.
 */
package com.raltevo.simple

class DialogCountDownCallback(private val dialog: VipExitDetainmentDialog) :
    CountDownTimer.CountDownCallback() {
    override fun onStart(startTimes: Long) {
        dialog.setPriceLabels(TimeFormatUtils.getCountDownTime(startTimes))
    }

    override fun onTick(times: Long) {
        dialog.setPriceLabels(TimeFormatUtils.getCountDownTime(times))
    }

    override fun onFinish() {
        dialog.setPriceLabels(VipManager.instance.defaultPriceLabels)
        dialog.dismissAllowingStateLoss()
    }
}
