/*
 * Keeps the language-choice dialog's views in step with its search state. LangChoiceLifecycleJob
 * runs collection inside repeatOnLifecycle, LangChoiceSearchJob collects the view model's
 * searchData flow, and the collector maps each emitted state to visibility, header and list
 * changes.
 */
package com.raltevo.simple

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.raltevo.simple.dialog.language.SearchData
import com.universal.translator.R
import kotlinx.coroutines.flow.FlowCollector

class LangChoiceLifecycleJob(
    private val dialog: SimLangChoiceDialog,
) {
    suspend fun run() {
        val lifecycle = dialog.lifecycle

        // repeatOnLifecycle starts the block each time the lifecycle reaches CREATED and cancels
        // it when the lifecycle drops below that. Collection therefore stops on destroy and
        // resumes if the lifecycle is created again.
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            LangChoiceSearchJob(dialog).run()
        }
    }

    class LangChoiceSearchJob(
        private val dialog: SimLangChoiceDialog,
    ) {
        suspend fun run() {
            dialog.viewModel.searchData.collect(
                LangChoiceSearchCollector(dialog)
            )
        }

        class LangChoiceSearchCollector(
            private val dialog: SimLangChoiceDialog,
        ) : FlowCollector<SearchData?> {
            /**
             * A null value is dropped. State -1 restores the full list with headers, 0 shows the
             * empty view, and 1 shows search results. Any other state changes nothing.
             */
            override suspend fun emit(value: SearchData?) {
                value.toString()

                if (value == null) return

                when (value.state) {
                    -1 -> {
                        // 显示正常列表与头部
                        dialog.binding?.layoutTop?.visibility = View.GONE
                        dialog.binding?.layoutBottom?.visibility = View.GONE

                        // Both headers are added back here because state 1 removes all headers.
                        // Going from results back to -1 therefore shows them again.
                        dialog.recentHeader?.let { dialog.headerAdapter?.addHeaderView(it) }
                        dialog.allLanguageHeader?.let { dialog.headerAdapter?.addHeaderView(it) }

                        // The full list comes from the view model's current languages value, not
                        // from the emitted search data.
                        dialog.languageAdapter?.submitList(
                            dialog.viewModel.languages.value
                        )
                    }


                    0 -> {
                        // 搜索为空，显示空状态
                        dialog.binding?.layoutBottom?.visibility = View.GONE

                        // When the binding or its top layout is null, the keyboard stays open and
                        // no empty image is loaded.
                        dialog.binding?.layoutTop?.let { topView ->
                            // 收起键盘
                            KeyboardUtils.hideKeyboard(topView)

                            topView.visibility = View.VISIBLE
                            dialog.binding?.copyButton?.let {
                                ThemeImageLoader.load(it, R.drawable.ic_search_empty)
                            }
                        }
                    }

                    1 -> {

                        // 搜索有结果，显示结果列表，不显示头部
                        dialog.binding?.layoutTop?.visibility = View.GONE
                        dialog.binding?.layoutBottom?.visibility = View.GONE

                        // Headers are cleared before the results are submitted, so the result list
                        // appears without the recent and all-languages headers.
                        dialog.headerAdapter?.clearHeaders()

                        dialog.languageAdapter?.submitList(
                            value.list
                        )
                    }
                }

            }
        }
    }
}
