/*
 * Holds typed references to the views of one data-binding layout. The layout has a toolbar with
 * back, close, search and menu icons, title and subtitle texts, a list, labels, a progress bar and
 * a loading animation. The constructor passes the binding component, root view and local field
 * count to ViewDataBinding and stores the views in public final fields. Callers then reach each
 * view directly, without lookups. The class is abstract, so a concrete subclass supplies the
 * binding behaviour.
 */
package com.raltevo.simple;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class DocumentBinding extends ViewDataBinding {

    /**
     * Many parameters share a type, so swapping two AppCompatTextView or ConstraintLayout
     * arguments still compiles but binds the wrong view; callers must keep this exact order.
     */
    public DocumentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView backIcon
            , Barrier actionBarrier
            , AppCompatTextView titleText
            , AppCompatTextView subtitleText
            , ConstraintLayout flowContainer
            , ConstraintLayout root
            , AppCompatTextView infoText
            , AppCompatImageView iconImage
            , AppCompatImageView closeIcon
            , AppCompatImageView searchIcon
            , AppCompatImageView menuIcon
            , LinearLayout mainContent
            , LinearLayout choiceContainer
            , LottieAnimationView loadingAnimation
            , AppCompatImageView spinnerImage
            , RecyclerView itemList
            , ConstraintLayout settingsContainer
            , AppCompatTextView warningText
            , AppCompatTextView firstLabel
            , AppCompatTextView secondLabel
            , AppCompatTextView thirdLabel
            , AppCompatTextView actionText
            , ProgressBar progressBar
            , View divider

    ) {
        // ViewDataBinding receives the binding component, the root view and the number of locally
        // observed fields. These three arguments come before every view.
        super(_bindingComponent, _root, _localFieldCount
        );
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // The root parameter is exposed as rootLayout, not under its own name.
        this.rootLayout = root;
        this.iconImage = iconImage;
        this.closeIcon = closeIcon;
        this.searchIcon = searchIcon;
        this.menuIcon = menuIcon;
        // mainContent is exposed as contentLayout.
        this.contentLayout = mainContent;
        this.loadingAnimation = loadingAnimation;
        this.itemList = itemList;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.actionText = actionText;
        this.progressBar = progressBar;
        this.divider = divider;
        this.flowContainer = flowContainer;
        this.infoText = infoText;
        this.choiceContainer = choiceContainer;
        // layout and choiceContainer refer to the very same LinearLayout, so a change made through
        // either name affects one view.
        this.layout = choiceContainer;
        this.spinnerImage = spinnerImage;
        this.settingsContainer = settingsContainer;
        this.warningText = warningText;
    }

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final AppCompatTextView firstLabel;

    @NonNull
    public final AppCompatTextView secondLabel;

    @NonNull
    public final AppCompatTextView thirdLabel;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final AppCompatImageView menuIcon;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout flowContainer;

    @NonNull
    public final AppCompatTextView infoText;

    /**
     * Holds the list of recent translations; the document screen shows it as layout.
     */
    @NonNull
    public final LinearLayout choiceContainer;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final AppCompatImageView spinnerImage;

    @NonNull
    public final ConstraintLayout settingsContainer;

    @NonNull
    public final AppCompatTextView warningText;
}
