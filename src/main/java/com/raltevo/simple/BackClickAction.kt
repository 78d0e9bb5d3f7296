package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.camera.result.CameraResultActivity

/** The camera result screen's back button: closes the screen. */
class BackClickAction(private val activity: CameraResultActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // Finishes without setting a result.
        activity.finish()
    }
}
