/*
 * Runs one CheckoutRepository search, passing 1, the stored text and the listener.
 */
package com.raltevo.simple

class SearchSuspendTask(
    val text: String,
    val source: DownloadListener
) {
    suspend fun run() {
        CheckoutRepository.search(1, text, source)
    }
}
