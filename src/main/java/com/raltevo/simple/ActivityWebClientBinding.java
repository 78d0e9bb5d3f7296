/*
 * Holds four views of the agreement page as final fields for its activity. A subclass maps the
 * views and passes them to the constructor, which stores them unchanged.
 */
package com.raltevo.simple;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the agreement page (activity_web_client) that WebClientActivity reads; the mapper
 * builds WebActivityBinding for that layout.
 */
public abstract class ActivityWebClientBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * WebClientActivity adds its WebView here.
     */
    @NonNull
    public final FrameLayout webContainer;

    /**
     * Takes views the subclass has already mapped. localFieldCount goes straight to
     * ViewDataBinding, which uses it as the number of observables it can track.
     */
    public ActivityWebClientBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView backButton, AppCompatTextView titleText, ProgressBar progressBar, FrameLayout webContainer) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.webContainer = webContainer;
    }
}
