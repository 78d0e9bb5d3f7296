package com.raltevo.simple

import com.raltevo.simple.module.vip.VipSingleItemActivity

/**
 * The 3 s countdown VipSingleItemActivity starts on entry: when it ends, the review pager takes
 * its first automatic step; VipPageChangeCallback then schedules every later one.
 */
class VipCountDownCallback(private val activity: VipSingleItemActivity) : CountDownTimer.CountDownCallback() {
    override fun onFinish() {
        // The countdown can end after the screen is closing or gone, so the scroll runs only while
        // the activity is alive.
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.autoScrollRunnable.run()
        }
    }
}
