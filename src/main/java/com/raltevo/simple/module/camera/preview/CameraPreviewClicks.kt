package com.raltevo.simple.module.camera.preview

import android.view.View
import com.raltevo.simple.CameraClickLauncher

/** The album button picks an image, as the camera launcher's album click does. */
typealias AlbumButtonClickAction = CameraClickLauncher

/** The source language name: opens the source language picker. */
class TitleTextClickAction(private val fragment: CameraTranslationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Does nothing while the fragment has no view model. The picker is opened through the
        // PickSource event the view model sends back with the stored source code.
        fragment.viewModel?.send(CameraEvent.PickSource)
    }
}

/** The target language name: opens the target language picker. */
class TextButtonClickAction(private val fragment: CameraTranslationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // As above for the target side, with the stored target code.
        fragment.viewModel?.send(CameraEvent.PickTarget)
    }
}
