/*
 * Actions the camera result screen sends to CameraResultPresenter.dispatch. LoadPath starts a text
 * read, while LoadBitmap only supplies the picture to draw on. A language selection stores that
 * code and rereads the last image, and DismissAction and CancelAction do nothing.
 */
package com.raltevo.simple.module.camera.result

import android.graphics.Bitmap
import com.raltevo.simple.bean.Language

/** What the camera result screen asks of CameraResultPresenter. */
sealed class ResultAction {
    class LoadPath(val path: String) : ResultAction()
    class LoadBitmap(val bitmap: Bitmap) : ResultAction()
    class SourceLanguageSelected(val isSource: Boolean, val language: Language) : ResultAction()
    class TargetLanguageSelected(val isSource: Boolean, val language: Language) : ResultAction()
    object PickSource : ResultAction()
    object PickTarget : ResultAction()
    object Edit : ResultAction()
    object Share : ResultAction()
    object DismissAction : ResultAction()
    object CancelAction : ResultAction()
}
