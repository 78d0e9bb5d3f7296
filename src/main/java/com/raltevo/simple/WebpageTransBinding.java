/*
 * Holds the views of the webpage translation layout as public final fields, each set once in the
 * constructor from the views the generated binding passes in. Several fields are aliases of one
 * view: the address field etWebpageUrl is reachable as inputEditText, urlInput, searchInput and
 * editText; tvLastPage is both searchText and goBack; tvNextPage is both goForwardText and
 * goForward; ivSwitchLang is both languageButton and anchorView. Text or listeners set through one
 * alias are seen through every other.
 */
package com.raltevo.simple;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_webpage_trans under the names the webpage translation screen reads: a top
 * bar with the address field, the web view container, and a bottom bar to go back and forward
 * and to pick the target language.
 */
public abstract class WebpageTransBinding extends ViewDataBinding {
    /**
     * Set from the toolbar argument, not from the root view handed to the superclass.
     */
    @NonNull public final ConstraintLayout rootLayout;
    /** Closes the screen. */
    @NonNull public final AppCompatImageView finishButton;
    /**
     * All four edit-text fields hold the same view; changing one changes them all.
     */
    @NonNull public final AppCompatEditText inputEditText;
    @NonNull public final AppCompatEditText urlInput;
    @NonNull public final AppCompatEditText searchInput;
    @NonNull public final AppCompatEditText editText;
    @NonNull public final AppCompatImageView clearInputButton;
    /** Reloads the page; it gives its place to cancelText while the address is edited. */
    @NonNull public final AppCompatImageView backButton;
    @NonNull public final AppCompatTextView cancelText;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final FrameLayout webContainer;
    @NonNull public final FrameLayout bottomBar;
    @NonNull public final AppCompatTextView searchText;
    /**
     * Same view as searchText, the previous-page button that SearchClickListener steps back with.
     */
    @NonNull public final AppCompatTextView goBack;
    @NonNull public final AppCompatTextView goForwardText;
    /**
     * goForwardText and goForward are both the next-page view.
     */
    @NonNull public final AppCompatTextView goForward;
    @NonNull public final AppCompatImageView languageButton;
    /**
     * Same image as languageButton, the target-language switch.
     */
    @NonNull public final AppCompatImageView anchorView;

    /**
     * Fields are matched to views by parameter position; swapping two parameters of one type still
     * compiles but wires the wrong view.
     */
    public WebpageTransBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView back, Barrier barrier, AppCompatEditText etWebpageUrl, FrameLayout flBottom,
            AppCompatImageView ivClear, AppCompatImageView ivRefresh, AppCompatImageView ivSwitchLang,
            ProgressBar progress, ConstraintLayout toolbar, AppCompatTextView tvCancel,
            AppCompatTextView tvLastPage, AppCompatTextView tvNextPage, FrameLayout webContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = toolbar;
        this.finishButton = back;
        this.inputEditText = etWebpageUrl;
        this.urlInput = etWebpageUrl;
        this.searchInput = etWebpageUrl;
        this.editText = etWebpageUrl;
        this.clearInputButton = ivClear;
        this.backButton = ivRefresh;
        this.cancelText = tvCancel;
        this.progressBar = progress;
        this.webContainer = webContainer;
        this.bottomBar = flBottom;
        this.searchText = tvLastPage;
        this.goBack = tvLastPage;
        this.goForwardText = tvNextPage;
        this.goForward = tvNextPage;
        this.languageButton = ivSwitchLang;
        this.anchorView = ivSwitchLang;
    }
}
