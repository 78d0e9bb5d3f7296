/*
 * Applies the language dialog's view-model events to its views while the dialog's lifecycle is at
 * least CREATED. start suspends until the lifecycle is destroyed and restarts collection each time
 * it re-enters CREATED, so it belongs in a coroutine tied to the dialog. Each event type updates
 * one area: the supported-language list, the network-error and empty layouts, a recent-history
 * list built on first use, and the header rows.
 */
package com.raltevo.simple

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.simple.bean.Language
import com.universal.translator.R

class LanguageDialogStarter(private val dialog: LanguageSelectDialog) {


    suspend fun start() {
        dialog.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // flowWithLifecycle defaults to STARTED, so events are collected only while the dialog
            // is started; a null viewModel skips collection.
            dialog.viewModel?.events?.flowWithLifecycle(dialog.lifecycle)?.collect { event ->
                when (event) {
                    is UiEvent.ShowSupportListEvent -> {
                        val languages = event.list
                        dialog.languageAdapter?.submitList(languages)
                    }

                    is UiEvent.ShowNetErrorEvent -> {
                        val show = event.isShow
                        // The error image is loaded only when showing; hiding keeps whatever
                        // drawable was set.
                        dialog.binding?.layoutBottom?.visibility = if (show) View.VISIBLE else View.GONE
                        if (show) ThemeImageLoader.load(dialog.binding?.shareButton, R.drawable.ic_search_net_error)
                    }

                    is UiEvent.ShowEmptyLayoutEvent -> {
                        val show = event.isShow
                        dialog.binding?.layoutTop?.let { topLayout ->
                            if (show) {
                                // The keyboard is hidden before the empty layout appears over the
                                // list.
                                KeyboardUtils.hideKeyboard(topLayout)
                                topLayout.visibility = View.VISIBLE
                                ThemeImageLoader.load(dialog.binding?.copyButton, R.drawable.ic_search_empty)
                            } else {
                                topLayout.visibility = View.GONE
                            }
                        }
                    }

                    is UiEvent.ShowRecentListEvent -> {
                        val languages = event.list

                        dialog.recentContainer?.let { container ->
                            if (container.childCount == 0) {
                                val layout = LayoutInflater.from(container.context)
                                    .inflate(R.layout.dialog_recent_history, container, false)
                                // Throws if the inflated layout lacks this id.
                                val recycler = layout.findViewById<RecyclerView>(R.id.dialog_recent_history_rv)!!
                                val adapter = LanguageAdapterFactory.create(
                                    recycleView = recycler,
                                    layoutManager = LinearLayoutManager(recycler.context)
                                )
                                // Kept on the dialog so later events reach the same adapter after
                                // this block is skipped.
                                dialog.searchAdapter = adapter
                                // Registers the item type shown by the recent-history list
                                AdapterBinder.bind(adapter, Language::class.java)
                                recycler.adapter = dialog.searchAdapter
                                dialog.searchAdapter?.itemClickListener = ItemSelectRouter(dialog)
                                container.addView(layout)
                            }
                        }

                        // When no container exists and no adapter was ever set, the list is
                        // dropped.
                        dialog.searchAdapter?.submitList(languages)
                    }

                    is UiEvent.UpdateHeaderViewEvent -> {
                        if (event.isShow) {
                            // Nothing is added unless both header views exist; the recent header
                            // is added first.
                            if (dialog.allLanguageHeaderView != null && dialog.recentHeaderView != null) {
                                dialog.headerAdapter?.addHeaderView(dialog.recentHeaderView!!)
                                dialog.headerAdapter?.addHeaderView(dialog.allLanguageHeaderView!!)
                            }

                        } else {
                            // Hiding removes every header, not just these two.
                            dialog.headerAdapter?.clearHeaders()
                        }
                    }


                }
            }
        }
    }
}
