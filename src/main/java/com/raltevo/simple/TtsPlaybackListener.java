/*
 * Handles text-to-speech events for the text translation fragment and drives its loading and
 * speak-button animations. On success it plays the produced audio file, but only while the
 * fragment is resumed and has a context. On error it shows a toast and leaves the Lottie view on
 * its last frame at full opacity.
 */
package com.raltevo.simple;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.airbnb.lottie.LottieAnimationView;
import com.raltevo.simple.module.text.HomeTextTranslationFragment;
import com.universal.translator.R;

public final class TtsPlaybackListener extends TtsManager.TtsListener {
    public final HomeTextTranslationFragment fragment;

    public TtsPlaybackListener(HomeTextTranslationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        this.fragment.setLoadingAnimation(false);
        this.fragment.setSpeakButtonAnimation(true);
    }

    @Override
    public void onSuccess(String text, String filePath) {
        this.fragment.setSpeakButtonAnimation(false);
        // The speak animation is stopped before this check, so it is turned off even when playback
        // is skipped.
        if (this.fragment.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }
        HomeTextTranslationFragment fragment = this.fragment;
        Context context = fragment.getContext();
        // getContext returns null once the fragment is detached, so nothing is played then.
        if (context == null) {
            return;
        }
        AudioPlayer.getInstance().play(context, filePath, new TtsPlayCallback(fragment, filePath, context));
    }

    @Override
    public void onError(String text, String filePath) {
        ToastUtils.show(R.string.ts_tts_play_error);
        this.fragment.setSpeakButtonAnimation(false);
        HomeTextBinding binding = this.fragment.binding;
        // With no binding only the toast and the speak animation flag change.
        if (binding == null) {
            return;
        }
        LottieAnimationView lottieAnimationView = binding.lottieView;
        if (lottieAnimationView == null) {
            return;
        }
        lottieAnimationView.cancelAnimation();
        // Full opacity and progress 1 leave the animation showing its final frame.
        lottieAnimationView.setAlpha(1f);
        lottieAnimationView.setProgress(1f);
    }
}
