/*
 * Glide listener that hands image load results back to CameraResultActivity: a failure stops the
 * loading animation, and a decoded bitmap is sent to the presenter as a LoadBitmap action. Both
 * callbacks return false, so Glide still updates the target as usual.
 */
package com.raltevo.simple.module.camera.result;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class CameraResultImageListener implements RequestListener<Bitmap> {
    public final CameraResultActivity activity;

    public CameraResultImageListener(CameraResultActivity cameraResultActivity) {
        this.activity = cameraResultActivity;
    }

    @Override
    public boolean onLoadFailed(GlideException imageLoadException, Object obj, Target<Bitmap> imageTarget, boolean z) {
        CameraResultActivity activity = this.activity;
        int defaultState = CameraResultActivity.DEFAULT_STATE;
        activity.setAnimationPlaying(false);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object obj, Target<Bitmap> imageTarget, DataSource dataSource, boolean z) {
        Bitmap bitmap = (Bitmap) resource;
        CameraResultPresenter resultPresenter = this.activity.viewModel;
        // The presenter is null until the activity's initData has run; in that case the bitmap is
        // dropped.
        if (resultPresenter != null) {
            resultPresenter.dispatch(new ResultAction.LoadBitmap(bitmap));
        }
        return false;
    }
}
