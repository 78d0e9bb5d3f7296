package com.raltevo.simple

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.simple.bean.Language
import com.raltevo.simple.bean.TextTranslatorBean
import com.raltevo.simple.bean.TextTranslatorRequestParams
import com.raltevo.simple.database.bean.VoiceTransBean
import com.raltevo.simple.module.voice.VoiceTransData
import com.universal.translator.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The voice screen's view model: the two speakers' languages, the translations of what they say
 * (voiceTransFlow, one per sentence, stored and listed by VoiceTransEmitter) and the stored
 * conversation (voiceTransList, loaded by VoiceTransLoader).
 */
class VoiceTransListHost : ViewModel() {
    val sourceLanguage = MutableLiveData<Language>()
    val targetLanguage = MutableLiveData<Language>()
    val voiceTransFlow = MutableSharedFlow<VoiceTransData>()
    /**
     * null means not loaded yet, which is distinct from a loaded but empty conversation.
     */
    val voiceTransList = MutableStateFlow<List<VoiceTransBean>?>(null)

    /** The languages the translation server serves (LanguageFetchCoroutine), once fetched. */
    val languages = MutableLiveData<List<Language>>()
    val languageFetcher = LanguageFetcher()
    private val repository = TextTranslationRepository()

    /**
     * The languages the screen saved last time (voice_source_language / voice_target_language);
     * with none saved, the system's language if the app has it (else English) speaks on the left,
     * English (or Chinese, when the left one is English) on the right.
     */
    fun loadLanguages() {
        val prefs = VoiceLanguagePreferences.get()
        val sourceJson = prefs.getString("voice_source_language", "")
        val targetJson = prefs.getString("voice_target_language", "")
        val source = if (sourceJson.isEmpty()) {
            val system = LocaleHelper.getSystemLanguageCode().lowercase()
            // Exact code first, then the part before '-'. For example, system "zh-cn" matches
            // "zh-CHS" through "zh". The first match in list order wins.
            LanguageList.allLanguages.firstOrNull { it.language.lowercase() == system }
                ?: LanguageList.allLanguages.firstOrNull { system.startsWith(it.language.substringBefore('-').lowercase()) }
                ?: Language("en", AppContextHolder.getString(R.string.ts_yd_en))
        } else JsonUtils.json2Bean(sourceJson, Language::class.java)
        val target = if (targetJson.isEmpty()) {
            // The default target always differs from the source, so the two speakers never both
            // default to English.
            if (source.language == "en") Language("zh-CHS", AppContextHolder.getString(R.string.ts_yd_zh_chs))
            else Language("en", AppContextHolder.getString(R.string.ts_yd_en))
        } else JsonUtils.json2Bean(targetJson, Language::class.java)
        sourceLanguage.value = source
        targetLanguage.value = target
    }

    fun onLanguagesLoaded(languages: List<Language>) {
        this.languages.value = languages
    }

    /**
     * Translates a sentence: the left speaker's from the source language to the target, the right
     * speaker's the other way. A failure shows a toast and adds nothing.
     */
    fun translateVoice(text: String, source: Language, target: Language, isLeft: Boolean) {
        // The right speaker's direction is flipped. For example, with source en and target zh-CHS,
        // isLeft false translates zh-CHS to en.
        val from = if (isLeft) source.language else target.language
        val to = if (isLeft) target.language else source.language
        viewModelScope.launch {
            var result: TextTranslatorBean? = null
            // result is read as soon as this call returns, so a success reported after that point
            // is never emitted.
            repository.translateText(
                TextTranslatorRequestParams(from, to, text),
                { result = it },
                { ToastUtils.show(R.string.ts_translator_failed) }
            )
            result?.let {
                // The shared flow keeps no replay, so an emission made while nothing collects is
                // lost.
                voiceTransFlow.emit(VoiceTransData(from, to, text, it.targetContent, isLeft = isLeft))
            }
        }
    }

    fun loadVoiceTransList() {
        viewModelScope.launch {
            // Loading runs in the view model's scope, so it ends with the view model, not with the
            // screen.
            VoiceTransLoader(this@VoiceTransListHost).load()
        }
    }
}
