/*
 * One animator update listener serves two targets, and the constructor used picks which. The
 * fragment constructor scales the text-translation icon, and the SwipeMenuLayout constructor
 * scrolls the layout horizontally.
 */
package com.raltevo.simple

import android.animation.ValueAnimator
import com.raltevo.simple.module.text.HomeTextTranslationFragment
import com.raltevo.simple.widget.SwipeMenuLayout

class ViewAnimationListener : ValueAnimator.AnimatorUpdateListener {

    private val mode: Int
    private val target: Any?

    constructor(fragment: HomeTextTranslationFragment) {
        mode = 0
        target = fragment
    }

    constructor(layout: SwipeMenuLayout) {
        mode = 1
        target = layout
    }

    /**
     * The animated value must match the mode: Float for the fragment and Int for the layout. Any
     * other type makes the cast throw.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                val fragment = target as HomeTextTranslationFragment
                val value = animator.animatedValue as Float
                // Both axes get the same value, so the icon keeps its aspect ratio; a value of
                // 0.5f shows it at half size.
                fragment.binding?.iconView?.let { iconView ->
                    iconView.scaleX = value
                    iconView.scaleY = value
                }
            }
            else -> {
                val layout = target as SwipeMenuLayout
                val value = animator.animatedValue as Int
                // Scrolls to an absolute x offset with y held at 0, so only horizontal position
                // follows the animation.
                layout.scrollTo(value, 0)
            }
        }
    }
}
