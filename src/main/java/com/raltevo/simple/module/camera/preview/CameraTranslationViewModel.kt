package com.raltevo.simple.module.camera.preview

import androidx.lifecycle.ViewModel
import com.raltevo.simple.CameraLanguagePrefs
import com.raltevo.simple.LanguageManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** The screen's state as the camera screen reports it. */
enum class CameraViewState { RESUMED }

/** What the camera screen asks of its view model. */
sealed class CameraEvent {
    object PickSource : CameraEvent()
    object PickTarget : CameraEvent()
    class SourceLanguageSelected(val fromRecent: Boolean, val language: com.raltevo.simple.bean.Language) : CameraEvent()
    class TargetLanguageSelected(val fromRecent: Boolean, val language: com.raltevo.simple.bean.Language) : CameraEvent()
}

/** What the camera screen is told to show. */
sealed class TranslationUiEvent {
    /** The names of the languages read from and translated into. */
    class TextResult(val sourceText: String, val translatedText: String) : TranslationUiEvent()
    class PickSource(val languageCode: String) : TranslationUiEvent()
    class PickTarget(val languageCode: String) : TranslationUiEvent()
}

/** Keeps the camera translation's languages and tells the screen their names. */
class CameraTranslationViewModel : ViewModel() {
    /**
     * Unlimited buffer: trySend never fails for lack of room, and events sent while the screen is
     * not collecting wait until it collects.
     */
    private val channel = Channel<TranslationUiEvent>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each event to one collector only, so a second collector would take
     * events away from the first.
     */
    val events: Flow<TranslationUiEvent> = channel.receiveAsFlow()

    fun updateState(state: CameraViewState) {
        // Every resume sends the language names again, so a change stored while the screen was
        // away shows up.
        if (state == CameraViewState.RESUMED) showLanguages()
    }

    fun send(event: CameraEvent) {
        val prefs = CameraLanguagePrefs.INSTANCE
        when (event) {
            // Defaults "en" and "zh-CHS" when nothing is stored. They are the same defaults
            // CameraResultPresenter uses, so both screens agree on an empty store.
            CameraEvent.PickSource -> channel.trySend(TranslationUiEvent.PickSource(prefs.getString(CameraLanguagePrefs.KEY_SOURCE, "en")))
            CameraEvent.PickTarget -> channel.trySend(TranslationUiEvent.PickTarget(prefs.getString(CameraLanguagePrefs.KEY_TARGET, "zh-CHS")))
            is CameraEvent.SourceLanguageSelected -> {
                // Only the language code is stored. The names shown afterwards come from
                // LanguageManager.state(), not from this value.
                prefs.putString(CameraLanguagePrefs.KEY_SOURCE, event.language.language)
                showLanguages()
            }
            is CameraEvent.TargetLanguageSelected -> {
                prefs.putString(CameraLanguagePrefs.KEY_TARGET, event.language.language)
                showLanguages()
            }
        }
    }

    private fun showLanguages() {
        val state = LanguageManager.state()
        channel.trySend(TranslationUiEvent.TextResult(state.sourceLanguageName, state.targetLanguageName))
    }
}
