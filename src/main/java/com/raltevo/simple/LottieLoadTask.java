/*
 * Callable that loads a Lottie composition through LottieCompositionFactory, either from an asset
 * named by cacheKey via a LottieAnimationView or from an InputStream; the constructor used sets
 * type and so picks the branch.
 */
package com.raltevo.simple;

import com.airbnb.lottie.LottieAnimationView;

import java.io.InputStream;
import java.util.concurrent.Callable;

public final class LottieLoadTask implements Callable {

    public final String cacheKey;
    public final int type;
    public final Object source;
    @Override
    public final Object call() {
        switch (type) {
            case 0:
                LottieAnimationView animationView = (LottieAnimationView) source;
                String thisCacheKey = cacheKey;

                // With caching on, the key is "asset_" plus the asset name, e.g. "intro.json"
                // gives "asset_intro.json"; otherwise null is passed as the key.
                return animationView.cacheComposition ? LottieCompositionFactory.fromAsset(animationView.getContext(), thisCacheKey, "asset_" + thisCacheKey) : LottieCompositionFactory.fromAsset(animationView.getContext(), thisCacheKey, null);
            default:
                return LottieCompositionFactory.fromInputStream((InputStream) source, cacheKey);
        }
    }
    public LottieLoadTask(LottieAnimationView view, String str) {
        this.type = 0;
        this.source = view;
        this.cacheKey = str;
    }
    public LottieLoadTask(InputStream inputStream, String str) {
        this.type = 1;
        this.source = inputStream;
        this.cacheKey = str;
    }
}
