/*
 * A data-binding base for the full-screen translation layout that keeps its five views under
 * shorter names. Each field is exactly one constructor parameter, renamed, with no view shared or
 * dropped.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of activity_full_screen_show, the full-screen display of a translation with its speak
 * button.
 */
public abstract class LandscapeBinding extends ViewDataBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final AppCompatImageView backButton;
    @NonNull public final AppCompatTextView contentText;
    /** The speak button. */
    @NonNull public final LottieAnimationView animationView;
    /** Plays while the speech is prepared. */
    @NonNull public final LottieAnimationView loadingAnimation;

    /**
     * The parameter order is the caller's and differs from field order. The play view is the speak
     * button and the loading view is the loading animation. Both are LottieAnimationView, so
     * swapping them would compile but mix up the two.
     */
    public LandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView fullScreenIvBack, LottieAnimationView fullScreenIvPlay,
            LottieAnimationView fullScreenLoading, ConstraintLayout fullScreenRoot,
            AppCompatTextView fullScreenTvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = fullScreenRoot;
        this.backButton = fullScreenIvBack;
        this.contentText = fullScreenTvContent;
        this.animationView = fullScreenIvPlay;
        this.loadingAnimation = fullScreenLoading;
    }
}
