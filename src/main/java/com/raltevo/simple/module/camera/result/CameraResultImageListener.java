package com.raltevo.simple.module.camera.result;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.raltevo.simple.ImageLoadException;
import com.raltevo.simple.ImageLoadListener;
import com.raltevo.simple.ImageTarget;

/**
 * Glide-style load callbacks for the result image. Both return false, so the default target
 * handling still runs.
 */
public final class CameraResultImageListener implements ImageLoadListener {
    public final CameraResultActivity activity;

    public CameraResultImageListener(CameraResultActivity cameraResultActivity) {
        this.activity = cameraResultActivity;
    }

    @Override
    public boolean onLoadFailed(ImageLoadException imageLoadException, Object obj, ImageTarget imageTarget, boolean z) {
        CameraResultActivity activity = this.activity;
        int defaultState = CameraResultActivity.DEFAULT_STATE;
        // On failure only the animation stops, and no state is dispatched to the presenter.
        activity.setAnimationPlaying(false);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object obj, ImageTarget imageTarget, DataSource dataSource, boolean z) {
        // Assumes the load was requested as a Bitmap; any other resource type throws
        // ClassCastException.
        Bitmap bitmap = (Bitmap) resource;
        CameraResultPresenter resultPresenter = this.activity.viewModel;
        if (resultPresenter != null) {
            resultPresenter.dispatch(new ResultAction.LoadBitmap(bitmap));
        }
        return false;
    }
}
