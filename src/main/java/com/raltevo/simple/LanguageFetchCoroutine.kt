/*
 * Suspending call that fetches languages for the keyword and reports results through a new
 * LanguageFetchCallback for the host.
 */
package com.raltevo.simple

class LanguageFetchCoroutine(
    val host: VoiceTransListHost,
    val keyword: String
) {
    suspend operator fun invoke() {
        host.languageFetcher
            .fetchLanguages(keyword, LanguageFetchCallback(host))
    }
}
