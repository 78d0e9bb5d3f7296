package com.raltevo.simple.module.text

/**
 * What the text translation screen shows next: TextTranslationViewModel sets one after another on
 * its uiState and HomeTextEventCollector applies each to the fragment. Events the view model sends
 * under their own name extend the event the collector handles for them.
 */
sealed class UiEvent {
    data class ShowToastEvent(val message: String) : UiEvent()

    data class ShowLanguageEvent(val targetLanguage: String, val sourceLanguage: String) : UiEvent()

    data class ShowTopSettingEvent(val show: Boolean) : UiEvent()

    data class ShowButtonTranslatorEvent(val show: Boolean, val selected: Boolean, val showHtmlBt: Boolean) : UiEvent()

    data class ShowTranslatorResultEvent(
        val show: Boolean,
        val sourceLanguage: String,
        val sourceContent: String,
        val targetLanguage: String,
        val targetContent: String,
    ) : UiEvent()

    data class ChangeInputFocusEvent(val focus: Boolean) : UiEvent()

    data class UpdateInputAreaStatusUIEvent(
        val success: Boolean,
        val sourceLanguage: String,
        val needShowInputClose: Boolean = true,
    ) : UiEvent()

    data class SetInputContentEvent(val content: String) : UiEvent()

    data class ShowInputPurgeContentEvent(val content: String) : UiEvent()

    /**
     * Target first. SwapLanguageEvent takes the pair source first and reorders it. This is not a
     * data class, so two events with equal names are still unequal.
     */
    open class UpdateLanguageEvent(val targetLanguageName: String, val sourceLanguageName: String) : UiEvent()

    /** The pair after a swap, source first. */
    class SwapLanguageEvent(sourceLanguageName: String, targetLanguageName: String) :
        UpdateLanguageEvent(targetLanguageName, sourceLanguageName)

    /** The pair set when the language list could not be loaded. */
    class LanguagesChanged(targetLanguageName: String, sourceLanguageName: String) :
        UpdateLanguageEvent(targetLanguageName, sourceLanguageName)

    /**
     * Plain class: every instance is a distinct value, even with equal codes.
     */
    class ShowSourceLanguageDialogEvent(val targetLanguageCode: String, val selectedLanguageCode: String) : UiEvent()

    class ShowTargetLanguageDialogEvent(val targetLanguageCode: String, val selectedLanguageCode: String) : UiEvent()

    data class InputAreaTtsPlay(val languageCode: String, val content: String) : UiEvent()

    data class ResultAreaTtsPlay(val languageCode: String, val content: String) : UiEvent()

    data class StartResultFullScreenEvent(val languageCode: String) : UiEvent()

    data class ShowLoadingEvent(val show: Boolean) : UiEvent()

    data class ShowResultAreaEvent(val show: Boolean) : UiEvent()

    data class ResetInputUiEvent(val needFocus: Boolean) : UiEvent()

    /**
     * Open so ExitPageEvent is handled as a back press.
     */
    open class BackPressEvent : UiEvent()

    /** Back pressed with nothing left to close. */
    class ExitPageEvent : BackPressEvent()

    data class ShowLastSuccessTranslatorUiEvent(
        val sourceLanguageName: String,
        val lastSuccessSourceContent: String,
        val targetLanguageName: String,
        val lastSuccessTargetContent: String,
    ) : UiEvent()

    /**
     * ShowVipGuideEvent is one shared instance with both flags true.
     */
    open class ShowVipEntryEvent(val bannerShow: Boolean, val crownShow: Boolean) : UiEvent()

    /** The VIP guide: banner and crown shown. */
    object ShowVipGuideEvent : ShowVipEntryEvent(true, true)

    data class ShowVipTimingAreaEvent(val show: Boolean) : UiEvent()

    data class UpdateVipCountDownTimeEvent(val timeList: List<String>) : UiEvent()

    data class ShowVipTimeEndAreaEvent(val show: Boolean) : UiEvent()

    /**
     * Both purchase causes are handled as this one event.
     */
    open class NavigateToPurchaseEvent : UiEvent()

    /** The free translations are used up. */
    class FreeUseEndEvent : NavigateToPurchaseEvent()

    /** The VIP entry was clicked. */
    object StartVipPageEvent : NavigateToPurchaseEvent()



    /**
     * A single instance, so every send of it is the same value.
     */
    object PostDelayedTaskEvent : UiEvent()

    /**
     * No fields and no data class, so each new instance is unequal to the last.
     */
    class ShowInputOverflowEvent : UiEvent()

    class WebpageTransEvent : UiEvent()
}
