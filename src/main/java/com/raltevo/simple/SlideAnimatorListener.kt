package com.raltevo.simple

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.module.multiple.MultipleProductActivity
import kotlinx.coroutines.launch

/** The light across the buy button sweeps again, after DelayedAnimationStarter's pause, each time it ends. */
class SlideAnimatorListener(private val activity: MultipleProductActivity) : AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        // Android calls onAnimationEnd after onAnimationCancel as well. The flag is never reset,
        // so after one cancel this listener never restarts the sweep.
        if (cancelled) return
        activity.lifecycleScope.launch { DelayedAnimationStarter(activity).start() }
    }
}
