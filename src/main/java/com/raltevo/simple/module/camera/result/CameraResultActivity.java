/*
 * Shows the result of reading and translating a captured image whose file path arrives in the
 * intent extra key_res_img_path. initData wires insets, click handlers and PhotoView zoom limits,
 * starts ResultLaunchCollector on the lifecycle scope, then dispatches LoadPath to the presenter;
 * CameraResultImageListener later dispatches LoadBitmap once Glide has decoded the image.
 * showLoading drives the Lottie animation, and showResult writes content descriptions and the
 * language titles. The presenter must be obtained before anything dispatches, and onDestroy clears
 * the item list kept in LanguageManager's shared state.
 */
package com.raltevo.simple.module.camera.result;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.airbnb.lottie.LottieAnimationView;
import com.github.chrisbanes.photoview.PhotoView;
import com.raltevo.simple.BackClickAction;
import com.raltevo.simple.BaseBindingActivity;
import com.raltevo.simple.CameraResultBinding;
import com.raltevo.simple.ClickUtils;
import com.raltevo.simple.CoroutineLaunchers;
import com.raltevo.simple.LanguageManager;
import com.raltevo.simple.MainHandler;
import com.raltevo.simple.PhotoViewBinding;
import com.raltevo.simple.RetryClickAction;
import com.raltevo.simple.StatusBarHelper;
import com.raltevo.simple.TypedDispatchListener;
import com.universal.translator.R;

public final class CameraResultActivity extends BaseBindingActivity<CameraResultBinding> {

    public static final int DEFAULT_STATE = 0;

    /**
     * Assigned in initData from obtainViewModel and null before that, so every dispatch here and
     * in CameraResultImageListener checks it first.
     */
    public CameraResultPresenter viewModel;

    public Drawable placeholderDrawable;
    public int pendingState;
    public boolean isLoading;
    public int singleClickTime;

    public CameraResultActivity() {
        super(R.layout.activity_camera_result);
    }

    @Override
    public void initData(Bundle bundle) {
        Window window = getWindow();
        // Removing the window background drawable stops the theme background from being drawn
        // beneath the layout.
        if (window != null) {
            window.setBackgroundDrawable(null);
        }
        CameraResultPresenter resultPresenter = obtainViewModel(CameraResultPresenter.class);
        this.viewModel = resultPresenter;

        // The collector runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        CoroutineLaunchers.INSTANCE.launch(LifecycleOwnerKt.getLifecycleScope(this), null, 0, new ResultLaunchCollector(this), 3, null);

        StatusBarHelper.setStatusBarMode(this, false);

        LanguageManager languageManager = LanguageManager.INSTANCE;
        // Titles start from LanguageManager's current state; showResult sets them again from the
        // same two fields.
        setTitles(LanguageManager.getState().sourceLanguageName, LanguageManager.getState().targetLanguageName);

        // Every view lookup re-reads binding and null-checks each link, so a missing binding or
        // view only skips that step instead of throwing.
        CameraResultBinding cameraResultBinding = this.binding;
        ConstraintLayout rootView = cameraResultBinding != null ? cameraResultBinding.rootView : null;
        if (rootView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, new TypedDispatchListener(this, rootView));
        }

        CameraResultBinding cameraResultBinding2 = this.binding;
        AppCompatImageView appCompatImageView = cameraResultBinding2 != null ? cameraResultBinding2.backButton : null;
        if (appCompatImageView != null) {
            ClickUtils.setClickListener(appCompatImageView, 0L, new BackClickAction(this), 1);
        }

        CameraResultBinding cameraResultBinding3 = this.binding;
        PhotoViewBinding photoViewBinding = cameraResultBinding3 != null ? cameraResultBinding3.photoBinding : null;
        AppCompatTextView titleView = photoViewBinding != null ? photoViewBinding.titleView : null;
        if (titleView != null) {
            ClickUtils.setClickListener(titleView, 0L, new RetryClickAction(this), 1);
        }

        CameraResultBinding cameraResultBinding4 = this.binding;
        PhotoViewBinding photoViewBinding2 = cameraResultBinding4 != null ? cameraResultBinding4.photoBinding : null;
        AppCompatImageView ivThumb = photoViewBinding2 != null ? photoViewBinding2.ivThumb : null;
        if (ivThumb != null) {
            ClickUtils.setClickListener(ivThumb, 0L, new ResultThumbClick(this), 1);
        }

        CameraResultBinding cameraResultBinding5 = this.binding;
        PhotoViewBinding photoViewBinding3 = cameraResultBinding5 != null ? cameraResultBinding5.photoBinding : null;
        PhotoView photoView = photoViewBinding3 != null ? photoViewBinding3.photoView : null;
        if (photoView != null) {
            // PhotoView requires minimum < medium < maximum scale; a minimum of 1.0 stops zooming
            // out below the fitted size, and 1.5 becomes the middle double-tap step, which must
            // stay below the maximum scale.
            photoView.setMinimumScale(1.0f);
        }

        CameraResultBinding cameraResultBinding6 = this.binding;
        PhotoViewBinding photoViewBinding4 = cameraResultBinding6 != null ? cameraResultBinding6.photoBinding : null;
        PhotoView photoView2 = photoViewBinding4 != null ? photoViewBinding4.photoView : null;
        if (photoView2 != null) {
            photoView2.setMediumScale(1.5f);
        }

        CameraResultBinding cameraResultBinding7 = this.binding;
        AppCompatImageView saveButton = cameraResultBinding7 != null ? cameraResultBinding7.saveButton : null;
        if (saveButton != null) {
            // Save goes through the throttled variant with a 2000 ms window, while every other
            // listener here uses setClickListener with 0.
            ClickUtils.setThrottledClickListener(saveButton, 2000L, new ResultSaveClick(this));
        }

        CameraResultBinding cameraResultBinding8 = this.binding;
        AppCompatTextView titleText = cameraResultBinding8 != null ? cameraResultBinding8.titleText : null;
        if (titleText != null) {
            ClickUtils.setClickListener(titleText, 0L, new ResultLeftClick(this), 1);
        }

        CameraResultBinding cameraResultBinding9 = this.binding;
        AppCompatTextView subtitleText = cameraResultBinding9 != null ? cameraResultBinding9.subtitleText : null;
        if (subtitleText != null) {
            ClickUtils.setClickListener(subtitleText, 0L, new ResultRightClick(this), 1);
        }

        Intent intent = getIntent();
        // Only a non-empty path is dispatched; without the extra, no LoadPath action is sent, so
        // no image load starts from here.
        String path = intent != null ? intent.getStringExtra("key_res_img_path") : null;
        if (path != null && !TextUtils.isEmpty(path)) {
            CameraResultPresenter resultPresenter2 = this.viewModel;
            if (resultPresenter2 != null) {
                resultPresenter2.dispatch(new ResultAction.LoadPath(path));
            }
        }
    }

    /**
     * Writes leftTitle to titleText and rightTitle to subtitleText; each write is skipped on its
     * own when its view is unavailable.
     */
    public final void setTitles(String leftTitle, String rightTitle) {
        CameraResultBinding cameraResultBinding = this.binding;
        AppCompatTextView appCompatTextView = cameraResultBinding != null ? cameraResultBinding.titleText : null;
        if (appCompatTextView != null) {
            appCompatTextView.setText(leftTitle);
        }

        CameraResultBinding cameraResultBinding2 = this.binding;
        AppCompatTextView appCompatTextView2 = cameraResultBinding2 != null ? cameraResultBinding2.subtitleText : null;
        if (appCompatTextView2 != null) {
            appCompatTextView2.setText(rightTitle);
        }
    }

    /**
     * Starting makes the animation visible before playing it; stopping pauses, cancels, then uses
     * GONE so the hidden view takes no layout space. Does nothing when the Lottie view is
     * unavailable.
     */
    public final void setAnimationPlaying(boolean playing) {
        CameraResultBinding cameraResultBinding = this.binding;
        PhotoViewBinding photoViewBinding = cameraResultBinding != null ? cameraResultBinding.photoBinding : null;
        LottieAnimationView lottieAnimationView = photoViewBinding != null ? photoViewBinding.lottieView : null;
        if (lottieAnimationView != null) {
            if (playing) {
                lottieAnimationView.setVisibility(View.VISIBLE);
                lottieAnimationView.playAnimation();
            } else {
                lottieAnimationView.pauseAnimation();
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.setVisibility(View.GONE);
            }
        }
    }

    /** Runs the loading animation while the image's text is read and translated. */
    public final void showLoading(boolean loading) {
        setAnimationPlaying(loading);
    }

    /**
     * The text read in the image and its translation describe the two images shown, and the
     * titles follow the languages they were read and translated in.
     */
    public final void showResult(String resultText, String sourceText) {
        PhotoViewBinding photoViewBinding = this.binding != null ? this.binding.photoBinding : null;
        if (photoViewBinding != null) {
            photoViewBinding.photoView.setContentDescription(resultText);
            photoViewBinding.ivIcon.setContentDescription(sourceText);
        }
        // Titles are re-read here so they match the language state at the moment the result
        // arrives, not only at startup.
        setTitles(LanguageManager.getState().sourceLanguageName, LanguageManager.getState().targetLanguageName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LanguageManager languageManager = LanguageManager.INSTANCE;
        // items lives in the app-wide LanguageManager state, so clearing it here keeps this
        // screen's entries from carrying over after the activity is gone.
        LanguageManager.getState().items.clear();
        // Stops and hides the animation in case a load was still running when the activity was
        // destroyed.
        setAnimationPlaying(false);
        Long token = 300L;
        MainHandler.handler.removeCallbacksAndMessages(token);
    }
}
