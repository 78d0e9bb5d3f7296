package com.raltevo.simple.module.text

import com.raltevo.simple.bean.Language

/**
 * User action associated with this module.
 */
sealed class TextAction {
    /**
     * Payload-free actions are objects, so each is one shared instance and a when branch matches
     * it with no fields to read.
     */
    object EmptyActionOne : TextAction()
    data class ButtonTranslatorClickAction(
        val content: String
    ) : TextAction()

    object EmptyActionTwo : TextAction()

    data class InputCloseClickAction(val currentContent: String) : TextAction()

    object EmptyActionThree : TextAction()
    data class EdInputFocusChangeAction(
        val isFocus: Boolean,
        val isHadSourceContent: Boolean,
        val content: String
    ) : TextAction()

    data class EdInputAfterTextChangeAction(
        // Is it editing?
        val isEditing: Boolean,
        val content: String
    ) : TextAction()

    object EmptyActionFour : TextAction()
    /**
     * Content is nullable, so a handler must cope with null as well as empty text.
     */
    data class InputAreaTtsPlayAction(
        // Play original text content
        val content: String?
    ) : TextAction()

    data class InputAreaPurgeClickAction(val inputContent: String?) : TextAction()
    data class OnBackPressedAction(
        val isShowResult: Boolean,
        val currentContent: String
    ) : TextAction()

    object EmptyActionFive : TextAction()
    object EmptyActionSix : TextAction()
    /**
     * Unlike target selection, this also carries the current input, which may be null.
     */
    data class SourceLanguageAfterSelectAction(
        val isRecentList: Boolean,
        val language: Language,
        val inputContent: String?
    ) : TextAction()

    object EmptyActionSeven : TextAction()

    data class TargetLanguageAfterSelectAction(
        val isRecentList: Boolean,
        val language: Language
    ) : TextAction()

    object EmptyActionEight : TextAction()
    data class ResultAreaTtsPlayAction(
        // Play translated content
        val content: String?
    ) : TextAction()

    object EmptyActionNine : TextAction()

    object EmptyActionTen : TextAction()

    object EmptyActionEleven : TextAction()
}
