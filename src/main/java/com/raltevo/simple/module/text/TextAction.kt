/*
 * Defines every user action the text translation screen can send, as one sealed hierarchy, so a
 * `when` over TextAction can be checked for completeness by the compiler. Actions without data are
 * singleton objects. Actions that need data are data classes that carry a snapshot of the screen's
 * values, such as text, focus or a chosen language.
 */
package com.raltevo.simple.module.text

import com.raltevo.simple.bean.Language

/**
 * User action associated with this module.
 */
sealed class TextAction {
    object InitLanguageAction : TextAction()
    /**
     * As a data class, two actions with equal content compare equal; the singleton objects carry
     * no payload.
     */
    data class ButtonTranslatorClickAction(
        val content: String
    ) : TextAction()

    object ResetInputAction : TextAction()

    data class InputCloseClickAction(val currentContent: String) : TextAction()

    object SwapLanguageAction : TextAction()
    /**
     * Records the focus state, whether source content exists and the current text, all taken at
     * the moment focus changes.
     */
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

    object SourceLanguageClickAction : TextAction()
    data class InputAreaTtsPlayAction(
        // Play original text content
        val content: String?
    ) : TextAction()

    data class InputAreaPurgeClickAction(val inputContent: String?) : TextAction()
    data class OnBackPressedAction(
        val isShowResult: Boolean,
        val currentContent: String
    ) : TextAction()

    object TargetLanguageClickAction : TextAction()
    object ResultFullScreenAction : TextAction()
    /**
     * isRecentList records which list the language came from; inputContent may be null.
     */
    data class SourceLanguageAfterSelectAction(
        val isRecentList: Boolean,
        val language: Language,
        val inputContent: String?
    ) : TextAction()

    object CancelTranslateAction : TextAction()

    /**
     * Unlike the source selection, this action carries no input text.
     */
    data class TargetLanguageAfterSelectAction(
        val isRecentList: Boolean,
        val language: Language
    ) : TextAction()

    object RefreshVipStateAction : TextAction()
    data class ResultAreaTtsPlayAction(
        // Play translated content
        val content: String?
    ) : TextAction()

    object CancelCountDownAction : TextAction()

    object VipEntryClickAction : TextAction()

    object ShowResultAreaAction : TextAction()

    /** The input was cut at 2000 characters. */
    object TextOverLimitAction : TextAction()

    /** The web page button: opens the input as a web page. */
    object ModeSwitchClickAction : TextAction()

    object FavoriteClickAction : TextAction()

    object OpenSettingsClickAction : TextAction()
}
