package com.raltevo.simple

import com.raltevo.simple.module.multiple.MultipleProductActivity

/** The purchase page's entry delay: once it is over, back leaves the page (MultipleProductBackCallback). */
class DelayTimerCallback(private val activity: MultipleProductActivity) : CountDownTimer.CountDownCallback() {
    override fun onFinish() {
        // Set only when the delay runs out. Cancelling the timer clears its callback, so this is
        // never called then.
        activity.hasLoaded = true
    }
}
