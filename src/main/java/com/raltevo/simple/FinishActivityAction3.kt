/*
 * Click action that finishes the activity hosting the camera translation fragment, and does
 * nothing when the fragment is detached.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.camera.preview.CameraTranslationFragment

/**
 * 退出 Activity 的 Lambda
 *
 */
class FinishActivityAction3(
    private val fragment: CameraTranslationFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.activity?.finish()
    }
}
