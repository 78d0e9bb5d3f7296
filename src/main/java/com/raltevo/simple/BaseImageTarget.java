package com.raltevo.simple;

import android.widget.ImageView;

/**
 * Glide's ImageView target; subclasses set the loaded resource on the view.
 */
public abstract class BaseImageTarget extends com.bumptech.glide.request.target.ImageViewTarget<Object> {
    /**
     * Subclasses turn the loaded Object into what the ImageView shows, through setResource.
     */
    public BaseImageTarget(ImageView view) {
        super(view);
    }
}
