/*
 * Speech callbacks for the landscape show activity. onStart hides the animation and shows loading,
 * and onSuccess plays the text once the activity is resumed. onFinished shows an error toast and
 * parks the animation on its last frame.
 */
package com.raltevo.simple;

import androidx.lifecycle.Lifecycle;

import com.raltevo.simple.module.landscapescreenshow.LandscapeScreenShowActivity;
import com.universal.translator.R;

public final class ScreenShowTtsCallback extends TtsManager.TtsListener {
  public final LandscapeScreenShowActivity activity;

  public ScreenShowTtsCallback(LandscapeScreenShowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String src, String text) {
    // Loading is cleared before the lifecycle check, so the spinner stops even when playback is
    // skipped.
    activity.setLoadingAnimation(false);

    if (!activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
      return;
    }

    // The completion callback receives the same activity and text.
    AudioPlayer.getInstance().play(activity, text, new SpeechCompletionCallback(activity, text));
  }

  @Override
  public void onStart() {
    activity.setAnimationVisible(false);
    activity.setLoadingAnimation(true);
  }

  @Override
  public void onFinished() {
    // This path is treated as a failure and shows the playback-error toast.
    ToastUtils.show(R.string.ts_tts_play_error);
    activity.setLoadingAnimation(false);
    // The binding or its animation view may not exist yet. When both do, the animation is reset to
    // fully opaque and fully progressed.
    if(activity.binding != null && activity.binding.animationView != null) {
      activity.binding.animationView.cancelAnimation();
      activity.binding.animationView.setAlpha(1.0f);
      activity.binding.animationView.setProgress(1.0f);
    }
  }
}
