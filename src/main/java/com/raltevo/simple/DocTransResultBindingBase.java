/*
 * Holds eight of the result screen's views for its binding subclass. The constructor receives each
 * view the layout produces and keeps only the eight the screen reads, under names of their own.
 * The barrier and placeHolder views it receives are passed in but not stored.
 */
package com.raltevo.simple;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_document_trans_result: a top bar to switch between the original and the
 * translated preview, the web view container with its progress bar, and the export button.
 */
public abstract class DocTransResultBindingBase extends ViewDataBinding {
    /**
     * rootLayout is assigned the toolbar argument, not the binding's root view.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final View statusView;
    @NonNull public final AppCompatImageView backButton;
    @NonNull public final AppCompatTextView sourceView;
    @NonNull public final AppCompatTextView targetView;
    @NonNull public final AppCompatTextView exportText;
    @NonNull public final FrameLayout webContainer;
    @NonNull public final ProgressBar progressBar;

    /**
     * The view parameters are in alphabetical order of their view names, not in field order, so a
     * caller must supply them by position in exactly this order.
     */
    public DocTransResultBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView back, Barrier barrier, ProgressBar docTransResultProgress,
            FrameLayout docTransResultWebContent, AppCompatTextView documentTransResultTvExport,
            AppCompatImageView placeHolder, ConstraintLayout toolbar, AppCompatTextView tvSrcPreview,
            AppCompatTextView tvTargetPreview, View viewStatus) {
        // _localFieldCount is the number of observable fields the subclass tracks, passed through
        // to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = toolbar;
        this.statusView = viewStatus;
        this.backButton = back;
        // The two preview labels are the switch between the original and the translated document.
        this.sourceView = tvSrcPreview;
        this.targetView = tvTargetPreview;
        this.exportText = documentTransResultTvExport;
        this.webContainer = docTransResultWebContent;
        this.progressBar = docTransResultProgress;
    }
}
