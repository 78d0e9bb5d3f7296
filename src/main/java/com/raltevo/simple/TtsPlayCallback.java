/*
 * Player callback for the text translation fragment: onReady and onComplete switch its loading
 * animation on and off, onFinished stops its Lottie view and shows it fully opaque at the last
 * frame, and onError shows a toast and deletes the audio file.
 */
package com.raltevo.simple;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.raltevo.simple.module.text.HomeTextTranslationFragment;
import com.universal.translator.R;

import java.io.File;

// TTS回调
public final class TtsPlayCallback extends AudioPlayer2.PlayerCallback {
    public final HomeTextTranslationFragment fragment;
    public final String filePath;
    public final Context context;

    public TtsPlayCallback(HomeTextTranslationFragment fragment, String filePath, Context context) {
        this.fragment = fragment;
        this.filePath = filePath;
        this.context = context;
    }

    @Override
    public void onComplete() {
        fragment.setLoadingAnimation(false);
    }

    @Override
    public void onReady() {
        fragment.setLoadingAnimation(true);
    }

    @Override
    public void onFinished() {
        // Returns early when the fragment has no binding or the binding has no Lottie view, so the
        // callback does nothing instead of throwing.
        HomeTextTranslationBinding binding = (HomeTextTranslationBinding) fragment.binding;
        if (binding == null) {
            return;
        }

        LottieAnimationView lottieView = binding.lottieView;

        if (lottieView == null) {
            return;
        }

        lottieView.cancelAnimation();
        lottieView.setAlpha(1.0f);
        // 重置动画进度
        lottieView.setProgress(1f);
    }

    @Override
    public void onError() {
        // The toast appears even when filePath is null; only the deletion is skipped.
        ToastUtils.showToast(R.string.ts_tts_play_error);
        // 播放出错时删除文件
        if (this.filePath != null) {
            FileUtils.deleteFile(this.context, new File(this.filePath));
        }
    }
}
