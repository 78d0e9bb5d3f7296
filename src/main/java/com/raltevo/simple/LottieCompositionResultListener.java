/*
 * Load-result callback that installs a loaded composition into the given animation view.
 */
package com.raltevo.simple;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public final class LottieCompositionResultListener implements LottieListener {
    public final int resultType;
    public final LottieAnimationView lottieView;

    public LottieCompositionResultListener(LottieAnimationView lottieView, int resultType) {
        this.resultType = resultType;
        this.lottieView = lottieView;
    }

    @Override
    public final void onResult(Object result) {
          // With only a default branch, every resultType takes the same path. A result that is not
          // a LottieComposition throws ClassCastException.
          switch (resultType) {
              default:
                  lottieView.setComposition((LottieComposition) result);
                  break;
          }
    }
}
