/*
 * Forwards ValueAnimator frames to one of two targets picked by the constructor: for the fragment
 * it starts the loading animation once the animated float passes 0.75, and for the swipe layout it
 * scrolls horizontally to the animated int.
 */
package com.raltevo.simple

import android.animation.ValueAnimator
import com.raltevo.simple.module.document.DocumentTransFragment
import com.raltevo.simple.widget.SwipeMenuLayout

class AnimatorUpdateHandler : ValueAnimator.AnimatorUpdateListener {
    // 0: document translation fragment, 1: swipe menu layout
    val mode: Int
    val target: Any

    constructor(fragment: DocumentTransFragment) {
        mode = 0
        target = fragment
    }

    constructor(layout: SwipeMenuLayout) {
        mode = 1
        target = layout
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val fragment = target as DocumentTransFragment
                // This code will be executed as the animation progresses
                val progress = animation.animatedValue as Float?


                if ((progress ?: 0f) > 0.75 && !fragment.hasStartedAnimation) {
                    // Runs on every frame above 0.75 while the flag stays false; a null animated
                    // value counts as 0 and so never triggers it.
                    fragment.binding?.loadingAnimation?.playAnimation()
                }
            }
            else -> {
                val layout = target as SwipeMenuLayout
                // The animator must produce Int values, otherwise the cast throws; y stays 0, so
                // only horizontal scroll moves.
                layout.scrollTo(animation.animatedValue as Int, 0)
            }
        }
    }
}
