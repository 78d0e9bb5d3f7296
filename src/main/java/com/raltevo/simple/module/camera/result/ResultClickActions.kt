package com.raltevo.simple.module.camera.result

import android.view.View

/** The source language title: opens the source language picker. */
class ResultLeftClick(private val activity: CameraResultActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // Does nothing while the activity has no view model. Otherwise the presenter answers with
        // the stored source code.
        activity.viewModel?.dispatch(ResultAction.PickSource)
    }
}

/** The target language title: opens the target language picker. */
class ResultRightClick(private val activity: CameraResultActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.viewModel?.dispatch(ResultAction.PickTarget)
    }
}

/** The thumbnail: opens the text read and its translation in the edit screen. */
class ResultThumbClick(private val activity: CameraResultActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // The presenter ignores this until a result has been read.
        activity.viewModel?.dispatch(ResultAction.Edit)
    }
}

/** The button at the right of the title bar: shares the translation. */
class ResultSaveClick(private val activity: CameraResultActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // Shares only the translated text, not the drawn image.
        activity.viewModel?.dispatch(ResultAction.Share)
    }
}
