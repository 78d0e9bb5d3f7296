/*
 * Restores the language list from the JSON saved under all_language_list into the shared
 * LanguageRepository, then picks the default source and target languages. If the repository holds
 * any languages after that, the defaults are applied at once. Otherwise a fetch for the system
 * language code starts, and LanguageLoadCallback finishes the setup when it reports back.
 */
package com.raltevo.simple

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.raltevo.simple.bean.Language
import com.raltevo.simple.module.text.TextTranslationViewModel
import java.lang.reflect.Type
import java.util.Locale

class InitLanguagesCoroutine(
        private val viewModel: TextTranslationViewModel,
        private val systemLocale: Locale,
        private val savedTarget: Language?,
        private val savedSource: Language?,
        private val systemLanguageCode: String,
        private val recentTargets: List<Language>,
        private val recentSources: List<Language>
) {

    suspend fun run() {
        val languageRepository = LanguageRepository.getInstance()
        val languageJson = SettingsStore.getInstance().getPreferences().getString("all_language_list", "")
        if (!TextUtils.isEmpty(languageJson)) {
            // Malformed JSON leaves the repository as it was, and so does a parsed list that fails
            // isValidList.
            try {
                val type: Type = object : TypeToken<List<Language>>() {}.type
                val languages: List<Language> = Gson().fromJson(languageJson, type)
                if (LanguageUtils.isValidList(languages)) {
                    // The repository is cleared first, so the saved list replaces its contents
                    // instead of being appended to them.
                    languageRepository.languages.clear()
                    languageRepository.languages.addAll(languages)
                }
            } catch (e: JsonParseException) {
                e.message
            }
        }
        // The repository may still hold languages loaded earlier, even when nothing was saved or
        // parsing failed.
        val languages = languageRepository.languages
        if (languages.isNotEmpty()) {
            TextTranslationViewModel.applyDefaultLanguages(viewModel, systemLocale, languages, savedTarget, savedSource)
        } else {
            viewModel.dispatcher.fetchLanguages(systemLanguageCode, LanguageLoadCallback(viewModel, systemLocale, savedTarget, savedSource, recentTargets, recentSources))
        }
    }
}
