/*
 * Serves as both an androidx Function over lists and a constraint-layout Interpolator, each call
 * forwarding to a static helper; ZERO and ONE are prebuilt shared instances.
 */
package com.raltevo.simple;

import androidx.arch.core.util.Function;
import androidx.camera.core.ImageCapture;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import java.util.List;

public final class FunctionInterpolator implements Function, Interpolator {
    public static final FunctionInterpolator ONE;
    public static final FunctionInterpolator ZERO;

    static {
        ZERO = new FunctionInterpolator(0);
        ONE = new FunctionInterpolator(1);
    }

    public FunctionInterpolator(int variant) {
    }

    @Override
    public Object apply(Object list) {
        // The argument must be a List, or the cast throws ClassCastException.
        return ImageCapture.l((List) list);
    }

    @Override
    public float getInterpolation(float f) {
        // The fraction is passed through as given.
        return Transition.a(f);
    }
}
