/*
 * Turns raw sensor angles into four snapped positions, 0, 90, 180 and 270. On each change it
 * passes onChange a rotation pair chosen from the old and new positions. lastOrientation holds the
 * last reported snap and starts at 0, so the first tilt is measured from upright. Reports arrive
 * only after enable() is called, as with any OrientationEventListener.
 */
package com.raltevo.simple

import android.content.Context
import android.view.OrientationEventListener

class ScreenOrientationListener(
    context: Context,
    private val onChange: (rotationX: Float, rotationY: Float) -> Unit
) : OrientationEventListener(context) {

    var lastOrientation = 0

    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return
        }

        // Angles outside 10..300 count as the upright position
        val newOrientation = if (orientation <= 300 && orientation >= 10) {
            when (orientation) {
                in 65 until 100 -> 90
                in 145 until 190 -> 180
                in 245 until 280 -> 270
                else -> return
            }
        } else {
            0
        }

        // Equal snaps return early, so onChange fires once per change of position and not once per
        // sensor event.
        if (lastOrientation == newOrientation) {
            return
        }

        val rotationX: Float
        val rotationY: Float

        // Each of the twelve changes between the four snaps has its own pair: for example 0 to 90
        // reports (0, -90) and 90 back to 0 reports (270, 360).
        when {
            newOrientation == 90 && lastOrientation == 0 -> {
                rotationX = 0f
                rotationY = -90f
            }

            newOrientation == 270 && lastOrientation == 0 -> {
                rotationX = 0f
                rotationY = 90f
            }

            newOrientation == 0 && lastOrientation == 90 -> {
                rotationX = 270f
                rotationY = 360f
            }

            newOrientation == 0 && lastOrientation == 270 -> {
                rotationX = 90f
                rotationY = 0f
            }

            newOrientation == 180 && lastOrientation == 270 -> {
                rotationX = 90f
                rotationY = 180f
            }

            newOrientation == 270 && lastOrientation == 180 -> {
                rotationX = 180f
                rotationY = 90f
            }

            newOrientation == 90 && lastOrientation == 180 -> {
                rotationX = 180f
                rotationY = 270f
            }

            newOrientation == 180 && lastOrientation == 90 -> {
                rotationX = 270f
                rotationY = 180f
            }

            newOrientation == 180 && lastOrientation == 0 -> {
                rotationX = 0f
                rotationY = 180f
            }

            newOrientation == 0 && lastOrientation == 180 -> {
                rotationX = 180f
                rotationY = 0f
            }

            newOrientation == 270 && lastOrientation == 90 -> {
                rotationX = 270f
                rotationY = 90f
            }

            newOrientation == 90 && lastOrientation == 270 -> {
                rotationX = 90f
                rotationY = 270f
            }

            else -> {
                rotationX = 0f
                rotationY = 0f
            }
        }

        onChange(rotationX, rotationY)
        // Stored after the callback, so onChange still sees the previous snap in lastOrientation.
        lastOrientation = newOrientation
    }
}
