/*
 * Forwards a target language choice from the picker dialog, with its fromRecent flag, to the view
 * model as an event. Nothing is sent when viewModel is null.
 */
package com.raltevo.simple.module.camera.preview

import com.raltevo.simple.LanguageSelectDialog
import com.raltevo.simple.bean.Language

internal class TargetLanguageListener(
    private val fragment: CameraTranslationFragment
) : LanguageSelectDialog.LanguageSelectListener {
    override fun onLanguageSelected(fromRecent: Boolean, language: Language) {
        fragment.viewModel?.send(CameraEvent.TargetLanguageSelected(fromRecent, language))
    }
}
