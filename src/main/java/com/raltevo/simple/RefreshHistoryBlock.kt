package com.raltevo.simple

import com.raltevo.simple.module.document.DocumentTranslationHistoryActivity

/** The history list's next page: the refresh layout's load-more asks the view model for it. */
class RefreshHistoryBlock(private val activity: DocumentTranslationHistoryActivity) : EventSource {
    override fun onEvent(event: RefreshEvent) {
        // The view model decides which page comes next.
        activity.viewModel.refresh(event)
    }
}
