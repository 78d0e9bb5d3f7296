/*
 * Holds the document history screen's views for its binding subclass: a toolbar with back and
 * clear-all, a refreshable list, and an empty-state group. The constructor maps each received view
 * to a field, except placeHolder and viewStatus, which it receives but does not store.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of activity_document_translation_history_layout under the names the document history
 * screen reads.
 */
public abstract class DocumentHistoryBinding extends ViewDataBinding {
    /**
     * rootLayout is assigned the toolbar argument, not the binding's root view.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final AppCompatImageView backButton;
    @NonNull public final AppCompatTextView clearAllText;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final ConstraintLayout emptyLayout;
    @NonNull public final AppCompatImageView emptyIcon;
    @NonNull public final AppCompatTextView emptyText;

    /**
     * The view parameters follow alphabetical order of their view names, so a caller must match
     * this list by position rather than by field order.
     */
    public DocumentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView back, AppCompatTextView clear, ConstraintLayout constrainEmptyView,
            AppCompatImageView ivEmptyView, AppCompatImageView placeHolder, SmartRefreshLayout refreshLayout,
            RecyclerView rvTranslatorHistory, ConstraintLayout toolbar, AppCompatTextView tvEmptyView,
            View viewStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = toolbar;
        this.backButton = back;
        this.clearAllText = clear;
        this.refreshLayout = refreshLayout;
        this.recyclerView = rvTranslatorHistory;
        // These three fields make up the empty-state group: the container, its icon and its text.
        this.emptyLayout = constrainEmptyView;
        this.emptyIcon = ivEmptyView;
        this.emptyText = tvEmptyView;
    }
}
