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
 * Views of the notice center (activity_notice_center) that NoticeCenterActivity reads;
 * NotificationBindingImpl passes them in.
 */
public abstract class ActivityNoticeCenterBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Shown when the notice list is empty.
     */
    @NonNull
    public final ConstraintLayout emptyView;

    /**
     * Shown when the first page cannot be loaded.
     */
    @NonNull
    public final ConstraintLayout netErrorView;

    /**
     * The same area as netErrorView; hidden once a load finishes.
     */
    @NonNull
    public final ConstraintLayout loadingView;

    /**
     * Only backButton, clEmpty, clNetError, refreshLayout and rvNotification are kept; the other
     * views are accepted and dropped.
     */
    public ActivityNoticeCenterBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView backButton, ConstraintLayout clEmpty, ConstraintLayout clNetError, AppCompatImageView ivEmpty, AppCompatImageView ivNetError, SmartRefreshLayout refreshLayout, RecyclerView rvNotification, ConstraintLayout toolbar, AppCompatTextView tvEmpty, AppCompatTextView tvNetError, View viewStatus) {
        super(bindingComponent, root, localFieldCount);
        // The root must be a ConstraintLayout, or this cast throws.
        this.rootLayout = (ConstraintLayout) root;
        this.backButton = backButton;
        this.refreshLayout = refreshLayout;
        this.recyclerView = rvNotification;
        this.emptyView = clEmpty;
        this.netErrorView = clNetError;
        // loadingView is the same view as netErrorView, so showing or hiding one does the same to
        // the other.
        this.loadingView = clNetError;
    }
}
