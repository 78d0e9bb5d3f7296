/*
 * Stateless adapter that serves as both a camera preview surface provider and a constraint-layout
 * interpolator, forwarding each callback to a static helper; two shared instances, FIRST and
 * SECOND, exist.
 */
package com.raltevo.simple;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.internal.CameraUseCaseAdapter;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

public final class DefaultTransitionProvider implements Preview.SurfaceProvider, Interpolator {

    public static final DefaultTransitionProvider FIRST = new DefaultTransitionProvider(0);
    public static final DefaultTransitionProvider SECOND = new DefaultTransitionProvider(1);

    // The id is not used; both instances behave the same
    public DefaultTransitionProvider(int id) {}

    @Override
    public float getInterpolation(float v) {
        // The input value is passed unchanged to the static Transition.b and its result returned.
        return Transition.b(v);
    }

    @Override
    public void onSurfaceRequested(SurfaceRequest surfaceRequest) {
        // Each surface request is handed straight to the static CameraUseCaseAdapter.a.
        CameraUseCaseAdapter.a(surfaceRequest);
    }
}
