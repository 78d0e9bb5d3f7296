package com.raltevo.simple;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the auto-renewal page (activity_manage_auto_renewal) that ManageAutoRenewalActivity and its
 * result handlers read; the mapper builds ActivityManageAutoRenewalBinding for that layout.
 */
public abstract class ActivityBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * Turns auto-renewal off.
     */
    @NonNull
    public final AppCompatTextView tvSubmit;

    /**
     * Shown when the user has an auto-renewing purchase.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * This is the same view object as contentLayout.
     */
    @NonNull
    public final LinearLayout contentView;

    /**
     * Shown when there is none.
     */
    @NonNull
    public final AppCompatTextView emptyLayout;

    @NonNull
    public final ProgressBar loadingLayout;

    /**
     * This is the same view object as loadingLayout.
     */
    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final AppCompatTextView errorLayout;

    /**
     * There are no separate arguments for contentView and loadingView; they are set from
     * contentLayout and loadingLayout. So the subclass passes six views for eight fields.
     */
    public ActivityBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView ivBack, AppCompatTextView tvSubmit, LinearLayout contentLayout, AppCompatTextView emptyLayout, ProgressBar loadingLayout, AppCompatTextView errorLayout) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.tvSubmit = tvSubmit;
        this.contentLayout = contentLayout;
        this.contentView = contentLayout;
        this.emptyLayout = emptyLayout;
        this.loadingLayout = loadingLayout;
        this.loadingView = loadingLayout;
        this.errorLayout = errorLayout;
    }
}
