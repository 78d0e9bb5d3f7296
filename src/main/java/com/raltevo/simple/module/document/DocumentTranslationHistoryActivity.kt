/*
 * Shows the stored document translation history as a list, with back, clear-all and per-row delete
 * controls. initData wires the views and registers the row type with the list adapter. It then
 * starts collecting the view model's remoteHistories flow and only after that asks the view model
 * to load. Each collected result with code 200 replaces the list items and chooses between the
 * list and the empty layout. The adapter and historyDaoLazy are public so the row binder and the
 * delete helper can change the list and the database directly.
 */
package com.raltevo.simple.module.document

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltevo.simple.AppContextHolder
import com.raltevo.simple.BaseBindingActivity
import com.raltevo.simple.DecorationBuilder
import com.raltevo.simple.DocumentHistoryAdapter
import com.raltevo.simple.DocumentHistoryBinding
import com.raltevo.simple.ExperiencePlanInsetsListener
import com.raltevo.simple.HistoryViewModel
import com.raltevo.simple.LanguageListAdapter
import com.raltevo.simple.RefreshHistoryBlock
import com.raltevo.simple.database.AppDatabase
import com.raltevo.simple.database.bean.DocumentTransHistoryBean
import com.universal.translator.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DocumentTranslationHistoryActivity :
    BaseBindingActivity<DocumentHistoryBinding>(R.layout.activity_document_translation_history_layout) {

    /**
     * Set in initData when the recycler view is built and null before that, so callers use safe
     * calls.
     */
    var adapter: LanguageListAdapter<DocumentTransHistoryBean>? = null
    private val viewModelLazy = viewModels<HistoryViewModel>()
    val viewModel by viewModelLazy

    /**
     * Built on first use, from the app-wide context rather than this activity.
     */
    val historyDaoLazy = lazy {
        AppDatabase.getDatabase(AppContextHolder.getContext()).documentTransHistoryDao()
    }
    private val adapterFactoryLazy = lazy {
        DocumentHistoryAdapter()
    }

    override fun initData(bundle: Bundle?) {
        binding?.rootLayout?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, ExperiencePlanInsetsListener(it, 0))
        }

        binding?.backButton?.setOnClickListener { finish() }
        binding?.clearAllText?.setOnClickListener {
            // Deletion goes through the view model, so this screen changes only if remoteHistories
            // then emits.
            viewModel.deleteHistories(DEFAULT_MODE, "")
        }

        binding?.refreshLayout?.apply {
            // Pull-to-refresh is off; only load-more is handled, by a RefreshHistoryBlock given
            // this activity.
            setEnableRefresh(false)
            setOnLoadMoreListener(RefreshHistoryBlock(this@DocumentTranslationHistoryActivity))
        }

        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            val decoration = DecorationBuilder(context).apply {
                asSpace = true
                size(14, 1)
                showFirstDivider = true
                showLastDivider = true
            }.build()
            removeItemDecoration(decoration)
            addItemDecoration(decoration)
            // The same adapter is also kept in the activity field, where HistoryItemBinder and
            // deleteHistoryItem reach it.
            adapter = LanguageListAdapter<DocumentTransHistoryBean>().also {
                this@DocumentTranslationHistoryActivity.adapter = it
                it.register(
                    DocumentTransHistoryBean::class.java, adapterFactoryLazy.value
                )
                it.itemClickListener = HistoryItemBinder(this@DocumentTranslationHistoryActivity)
            }
        }

        lifecycleScope.launch {
            // collectLatest cancels the previous block when a new result arrives, and results with
            // any code other than 200 leave the screen unchanged; for example, code 200 with empty
            // data clears the list and shows the empty layout.
            viewModel.remoteHistories.collectLatest { result ->
                if (result.code == 200) {
                    adapter?.setItems(result.data)
                    if (result.data.isNotEmpty()) {
                        binding?.clearAllText?.visibility = View.VISIBLE
                        binding?.recyclerView?.visibility = View.VISIBLE
                        binding?.emptyLayout?.visibility = View.GONE
                    } else {
                        updateEmptyState()
                    }
                }
            }
        }

        // lifecycleScope launches on Main.immediate, so collection has already begun when loading
        // is requested here; the refresh layout is passed as is and may be null.
        viewModel.loadHistories(binding?.refreshLayout)
    }

    /**
     * Shows the empty layout and hides clear-all; deleteHistoryItem also calls this once the
     * adapter has no items.
     */
    fun updateEmptyState() {
        binding?.emptyLayout?.visibility = View.VISIBLE
        binding?.clearAllText?.visibility = View.GONE
    }

    companion object {

        /**
         * Mode value passed to deleteHistories by the clear-all action.
         */
        private const val DEFAULT_MODE = 0
    }
}
