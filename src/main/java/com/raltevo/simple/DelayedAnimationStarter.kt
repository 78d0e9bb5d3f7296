/*
 * Waits 800 ms, then starts the activity's slide animator if one is set.
 */
package com.raltevo.simple

import com.raltevo.simple.module.multiple.MultipleProductActivity

class DelayedAnimationStarter(private val activity: MultipleProductActivity) {
    suspend fun start() {
        DelayUtils.delay(800L)
        activity.slideAnimator?.start()
    }
}
