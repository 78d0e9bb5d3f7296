package com.raltevo.simple.module.document

import com.raltevo.simple.BaseViewHolder
import kotlinx.coroutines.CoroutineScope

/** The history rows' actions that run in the screen's lifecycle scope. */
object HistoryActions {
    /** A row's delete. */
    class ItemAction(
        private val holder: BaseViewHolder,
        private val activity: DocumentTranslationHistoryActivity,
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * The scope goes unused; the delete works only on the holder and activity this action was
         * built with.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            deleteHistoryItem(holder, activity)
        }
    }
}
