/*
 * Filters the view model's current languages by whether each name contains query, ignoring case,
 * and publishes the outcome to searchData. No matches gives SearchData(null, 0), otherwise the
 * matches with 1.
 */
package com.raltevo.simple

import com.raltevo.simple.dialog.language.SearchData
import java.util.Locale

class LanguageSearchCoroutine(private val viewModel: LanguageListViewModel2, val query: String) {
    fun run() {
        // A null list counts as empty and publishes SearchData(null, 0); an empty query matches
        // every language.
        val languages = viewModel.languages.value ?: emptyList()
        val filteredLanguages = languages.filter {
            it.name.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))
        }
        val searchData = if (filteredLanguages.isEmpty()) {
            SearchData(null, 0)
        } else {
            SearchData(filteredLanguages, 1)
        }
        viewModel.searchData.value = searchData
    }
}
