/*
 * Binds the language-select dialog's view model to its views. run collects uiState and applies
 * each UiEvent while the dialog's lifecycle allows it. Events toggle the network-error and empty
 * layouts, fill the main adapter, build a recent-history list inside recentListContainer on first
 * use, and add or clear the headers of headerFooterAdapter. Every view is reached through nullable
 * dialog fields, so a missing view only skips its own update.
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

class RepeatOnLifecycleCoroutine(private val dialog: LanguageSelectDialog2) {

    suspend fun run() {
        val lifecycle = dialog.lifecycle
        // The block is cancelled, and run returns, once the lifecycle reaches DESTROYED.
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // With no viewModel nothing is collected. flowWithLifecycle keeps its default STARTED
            // minimum, so events are collected only while the dialog is at least started, even
            // though the outer block runs from CREATED.
            dialog.viewModel?.let { supportViewModel ->
                supportViewModel.uiState.flowWithLifecycle(lifecycle)
                                        .collect {
                        when (it) {
                            is UiEvent.ShowNetErrorEvent -> {
                                val netError = it.isShow
                                // The icon is loaded only when the error layout is shown; hiding
                                // only sets GONE.
                                dialog.binding?.netErrorLayout?.visibility =
                                    if (netError) View.VISIBLE else View.GONE
                                if (netError) {
                                    dialog.binding?.netErrorIcon?.let { it1 ->
                                        ThemeImageLoader.load(
                                            it1,
                                            R.drawable.ic_search_net_error
                                        )
                                    }
                                }
                            }

                            is UiEvent.ShowSupportListEvent -> {
                                val list = it.list
                                dialog.adapter?.setList(list)
                            }

                            is UiEvent.ShowRecentListEvent -> {
                                val recentList = it.list
                                val container = dialog.recentListContainer
                                // The layout is inflated and its adapter created only on the first
                                // event, while the container is still empty; later events reuse
                                // dialog.secondAdapter and only replace its list.
                                if (container != null && container.childCount == 0) {
                                    // With attachToRoot false, the container only supplies layout
                                    // params here, and addView below attaches the layout.
                                    val layout =
                                        LayoutInflater.from(container.context).inflate(
                                            R.layout.dialog_recent_history,
                                            container,
                                            false
                                        )
                                    // The !! throws if dialog_recent_history lacks this id.
                                    val recyclerView = layout.findViewById<RecyclerView>(
                                        R.id.dialog_recent_history_rv
                                    )!!
                                    val adapter = LanguageAdapterFactory.create(
                                        recyclerView, LinearLayoutManager(recyclerView.context)
                                    )
                                    // The adapter is bound to Language items and routes clicks to
                                    // ItemSelectRouter before it is attached to the RecyclerView.
                                    dialog.secondAdapter = adapter
                                    AdapterBinder.bind(adapter, Language::class.java)
                                    dialog.secondAdapter?.itemClickListener = ItemSelectRouter(dialog)
                                    recyclerView.adapter = dialog.secondAdapter
                                    container.addView(layout)
                                }
                                // If the container was null on the first event, secondAdapter
                                // stays null and the list is dropped.
                                dialog.secondAdapter?.setList(recentList)
                            }

                            is UiEvent.ShowEmptyLayoutEvent -> {
                                val empty = it.isShow
                                val layout = dialog.binding?.emptyLayout
                                // A null emptyLayout makes the event do nothing.
                                if (layout != null) {
                                    if (empty) {
                                        KeyboardUtils.hideKeyboard(layout)
                                        layout.visibility = View.VISIBLE
                                        dialog.binding?.emptyIcon?.let { it1 ->
                                            ThemeImageLoader.load(
                                                it1,
                                                R.drawable.ic_search_empty
                                            )
                                        }
                                    } else {
                                        layout.visibility = View.GONE
                                    }
                                }
                            }

                            is UiEvent.UpdateHeaderViewEvent -> {
                                if (it.isShow) {
                                    // Headers are added only when allLanguageHeader and
                                    // recentHeaderView both exist, the recent header first and
                                    // then the all-languages header.
                                    if (dialog.allLanguageHeader != null) {
                                        dialog.recentHeaderView?.let {
                                            dialog.headerFooterAdapter?.addHeaderView(it)
                                            dialog.headerFooterAdapter?.addHeaderView(dialog.allLanguageHeader!!)
                                        }
                                    }
                                } else {
                                    dialog.headerFooterAdapter?.clearHeaders()
                                }
                            }
                        }
                    }
            }
        }
    }
}
