package com.raltevo.simple

import android.graphics.Matrix
import com.github.chrisbanes.photoview.OnScaleChangedListener
import com.github.chrisbanes.photoview.OnViewDragListener
import com.github.chrisbanes.photoview.PhotoView

/**
 * Keeps the photo view's zoom and pan in the shared matrix after each drag (kind 0) or scale
 * (kind 1), so that switching images keeps them.
 */
class PhotoViewListener(
    private val photoView: PhotoView,
    private val matrix: Matrix,
    private val kind: Int
) : OnViewDragListener, OnScaleChangedListener {
    override fun onDrag(dx: Float, dy: Float) {
        // Copies the user's zoom and pan, not the full display matrix; later drags do not change
        // the copy.
        matrix.set(photoView.attacher.suppMatrix)
    }

    override fun onScaleChange(scaleFactor: Float, focusX: Float, focusY: Float) {
        // The same copy after a scale step.
        matrix.set(photoView.attacher.suppMatrix)
    }
}
