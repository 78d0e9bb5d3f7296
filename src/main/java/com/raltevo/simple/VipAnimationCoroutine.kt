/*
 * Suspends for 1000 ms through DelayUtils.delay, then starts slideAnimator when it is set.
 */
package com.raltevo.simple

import com.raltevo.simple.module.vip.VipSingleItemActivity

class VipAnimationCoroutine(private val activity: VipSingleItemActivity) {
    suspend fun run(){
        DelayUtils.delay(1000L)
        activity.slideAnimator?.start()
    }
}
