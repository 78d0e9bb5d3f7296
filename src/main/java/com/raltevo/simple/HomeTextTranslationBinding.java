package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The part of the home text binding that the TTS playback callbacks read: the play animation of
 * the source text.
 */
public abstract class HomeTextTranslationBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView lottieView;

    public HomeTextTranslationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView lottieView) {
        // lottieView is kept here so the TTS playback callbacks can drive the source text's play
        // animation through this type.
        super(_bindingComponent, _root, _localFieldCount);
        this.lottieView = lottieView;
    }
}
