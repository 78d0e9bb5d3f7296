/*
 * Keeps the document-history screen in step with the view model's flow. collect runs
 * repeatOnLifecycle at CREATED, which starts HistoryFlowCollector. That collector passes each
 * emitted list to HistoryListCollector, which updates the adapter and views. The collection is
 * cancelled when the lifecycle is destroyed, and collect then returns.
 */
package com.raltevo.simple

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.raltevo.simple.database.bean.DocumentTransHistoryBean
import com.raltevo.simple.module.document.DocumentTranslationHistoryActivity

class HistoryLifecycleCollector(val activity: DocumentTranslationHistoryActivity) {
    suspend fun collect() {
        val state = Lifecycle.State.CREATED
        with(activity) {
            val flowCollector = HistoryFlowCollector(activity)
            lifecycle.repeatOnLifecycle(state) {
                flowCollector.collect()
            }
        }
    }

    class HistoryFlowCollector(private val activity: DocumentTranslationHistoryActivity) {
        suspend fun collect() {
            val historyFlow = activity.viewModel.flow
            historyFlow.collect(HistoryListCollector(activity))
        }

        class HistoryListCollector(private val activity: DocumentTranslationHistoryActivity) : FlowCollector2<List<DocumentTransHistoryBean>?> {

            override suspend fun emit(value: List<DocumentTransHistoryBean>?) {
                val list = value
                // A null emission leaves the adapter and the views untouched.
                if (list != null) {
                    // An empty list clears the adapter and shows the empty layout again.
                    if (!list.isEmpty()) {
                        // With no adapter the list is not submitted, but the views are still
                        // toggled.
                        val bindingAdapter = activity.adapter
                        if (bindingAdapter != null) {
                            bindingAdapter.submitList(list)
                        }
                        // The empty layout and the clear-all text are set opposite to each other
                        // in both branches.
                        activity.binding?.emptyLayout?.visibility = View.GONE
                        activity.binding?.clearAllText?.visibility = View.VISIBLE
                    } else {
                        activity.adapter?.submitList(list)
                        activity.binding?.emptyLayout?.visibility = View.VISIBLE
                        activity.binding?.clearAllText?.visibility = View.GONE
                    }
                }
            }
        }
    }
}
