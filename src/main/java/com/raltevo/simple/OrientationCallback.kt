/*
 * Rotates the camera screen's status text about its own centre from one angle to another, and
 * stores that animation on the fragment.
 */
package com.raltevo.simple

import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.raltevo.simple.module.camera.preview.CameraTranslationFragment

/** Turns the camera screen's prompt with the phone, from one angle to the other. */
class OrientationCallback(private val fragment: CameraTranslationFragment) : (Float, Float) -> Unit {
    override fun invoke(fromDegrees: Float, toDegrees: Float) {
        val animation = RotateAnimation(
            fromDegrees, toDegrees,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 300L
            // Holds the text at the end angle once the 300 ms run is over, instead of snapping
            // back.
            fillAfter = true
        }
        fragment.rotateAnimation = animation
        // If the binding or a view on the way is null, nothing starts, though the fragment already
        // holds the animation.
        fragment.binding?.previewLayout?.statusText?.startAnimation(animation)
    }
}
