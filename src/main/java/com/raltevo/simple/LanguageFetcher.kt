/*
 * Fetches the language list for a language code, saves it to the repository and settings, and
 * reports the outcome through LanguageCallback.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.Language
import com.raltevo.simple.bean.LanguagesBean

class LanguageFetcher {
    var languageApi: TranslateApi? = null

    interface LanguageCallback {
        fun onLanguages(languages: List<Language>)
        fun onError()
        fun onNoResponse()
    }

    suspend fun fetchLanguages(languageCode: String, callback: LanguageCallback?) {
        // The API proxy is created on first use and reused by later calls.
        if (languageApi == null) {
            languageApi = ApiClient.getInstance().getRetrofit()
                .create(TranslateApi::class.java)
        }

        val request = languageApi?.requestLanguages(languageCode)
        if (request != null) {
            // Listeners get the list before it is cached; an empty list is still saved to the
            // repository and passed on.
            if (request is ApiResult.Success) {
                val item = (request as ApiResult.Success).data.result as LanguagesBean
                LanguageRepository.getInstance().saveAll(item.languages)
                callback?.onLanguages(item.languages)
                val languages = item.languages
                // Only a non-empty list overwrites the JSON stored under all_language_list.
                if (languages.isNotEmpty()) {
                    SettingsStore.instance.putString("all_language_list", JsonUtils.toJson(languages))
                }
            } else {
                callback?.onError()
                if (request is ApiResult.Error.Exception) {
                    val message = request.message
                }
                if (request is ApiResult.Error.ServerError) {
                    val bodyString = request.bodyString
                }
            }
        } else {
            // A null result from requestLanguages is reported as onNoResponse, separate from
            // onError.
            callback?.onNoResponse()
        }
    }
}
