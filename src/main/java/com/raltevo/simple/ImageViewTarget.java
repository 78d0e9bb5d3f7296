/*
 * Image target that shows a decoded bitmap in the wrapped ImageView.
 */
package com.raltevo.simple;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewTarget extends BaseImageTarget {
    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(Object o) {
        ((ImageView) this.view).setImageBitmap((Bitmap) o);
    }
}
