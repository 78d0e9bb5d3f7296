/*
 * Sends a language picked in the target language dialog to the view model.
 */
package com.raltevo.simple.module.camera.result

import com.raltevo.simple.LanguageSelectDialog
import com.raltevo.simple.bean.Language

class TargetLanguageListener(private val activity: CameraResultActivity) : LanguageSelectDialog.LanguageSelectListener {
    override fun onLanguageSelected(isSource: Boolean, language: Language) {
        // isSource is passed through unchanged; nothing happens while the view model is null.
        activity.viewModel?.dispatch(ResultAction.TargetLanguageSelected(isSource, language))
    }
}
