/*
 * Holds the four views of the notice detail page as final fields. The concrete layout binding
 * fills them once through the constructor, so the activity reads them directly.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the notice detail page (activity_msg_detail) that MsgDetailActivity reads; the mapper
 * builds ActivityMsgDetailBinding2 for that layout.
 */
public abstract class ActivityMsgDetailBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView timeView;

    @NonNull
    public final AppCompatTextView bodyView;

    /**
     * The four views arrive in field order, back button first and body last. The subclass that
     * inflates the layout must pass them in that same order.
     */
    public ActivityMsgDetailBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView backButton, AppCompatTextView titleView, AppCompatTextView timeView, AppCompatTextView bodyView) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleView = titleView;
        this.timeView = timeView;
        this.bodyView = bodyView;
    }
}
