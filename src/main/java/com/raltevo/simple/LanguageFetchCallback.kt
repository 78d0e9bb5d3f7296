/*
 * Routes language-fetch results: loaded languages go to the host, an error shows a network-error
 * toast, and no response does nothing.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.Language
import com.universal.translator.R

class LanguageFetchCallback(
    val host: VoiceTransListHost
) : LanguageFetcher.LanguageCallback {

    override fun onLanguages(languages: List<Language>) {
        host.onLanguagesLoaded(languages)
    }

    override fun onError() {
        ToastUtils.show(R.string.ts_main_net_error)
    }

    override fun onNoResponse() {
    }
}
