/*
 * Filters the view model's languages by a substring of their names and posts UI events describing
 * the result.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.Language

suspend fun LanguageListViewModel.searchLanguages(keyword: String) {
        val filteredLanguages = ArrayList<Language>()
        languages.forEach {
            // contains is case-sensitive here, so a keyword in another letter case misses; an
            // empty keyword matches every language.
            if (it.name.contains(keyword)) {
                filteredLanguages.add(it)
            }
        }

        filteredLanguages.toString()
        if (filteredLanguages.isEmpty()) {
            mutableEvents.post(UiEvent.ShowEmptyLayoutEvent(true))
        } else {
            mutableEvents.post(UiEvent.UpdateHeaderViewEvent(false))
            // Short pauses separate the posts, so the header, list and empty-layout events are
            // sent in this order.
            DelayUtils.delay(10L)
            mutableEvents.post(UiEvent.ShowSupportListEvent(filteredLanguages))
            DelayUtils.delay(10L)
            mutableEvents.post(UiEvent.ShowEmptyLayoutEvent(false))
        }
    }
