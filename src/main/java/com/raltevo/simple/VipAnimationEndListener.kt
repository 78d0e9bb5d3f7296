/*
 * Animator listener that launches VipAnimationCoroutine in the VIP activity's lifecycle scope when
 * an animation ends. That coroutine is cancelled if the activity is destroyed. The start, cancel
 * and repeat callbacks do nothing.
 */
package com.raltevo.simple

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.module.vip.VipSingleItemActivity
import kotlinx.coroutines.launch

internal class VipAnimationEndListener(private val activity: VipSingleItemActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        activity.lifecycleScope.launch {
            VipAnimationCoroutine(activity).run()
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
