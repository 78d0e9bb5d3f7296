/*
 * Runnable for a home translation fragment: kind 0 opens the purchase screen with the source
 * "splash", and any other kind animates a float from 1.0 to 1.2 and back, passing each frame to
 * ViewAnimationListener.
 */
package com.raltevo.simple

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import com.raltevo.simple.module.text.HomeTextTranslationFragment

class DelayedTask(private val fragment: HomeTextTranslationFragment, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {

                HomeTextTranslationFragment.DEFAULT_INDEX
                this.fragment.navigateToPurchase("splash")
            }
            else -> {

                HomeTextTranslationFragment.DEFAULT_INDEX
                val ofFloat = ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f)
                ofFloat.addUpdateListener(ViewAnimationListener(this.fragment))
                ofFloat.duration = 1000L
                ofFloat.interpolator = AccelerateInterpolator()
                // With a repeat count of 3 the animation plays four passes of one second each,
                // about four seconds in all, and REVERSE makes every second pass run backward.
                ofFloat.repeatCount = 3
                ofFloat.repeatMode = ValueAnimator.REVERSE
                ofFloat.start()
            }
        }
    }
}
