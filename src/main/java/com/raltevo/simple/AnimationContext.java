package com.raltevo.simple;

import com.airbnb.lottie.LottieDrawable;

/**
 * The drawable that plays a composition and that layers and contents draw into: Lottie's.
 */
public class AnimationContext extends LottieDrawable {
}
