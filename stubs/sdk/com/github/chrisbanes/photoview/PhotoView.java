// Stand-in for com.github.chrisbanes.photoview.PhotoView, which Maven Central does not serve: a
// plain ImageView that the camera result screen zooms with two fingers, drags with one, and steps
// between its minimum, medium and maximum scale on a double tap. The zoom itself is in
// PhotoViewAttacher.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(attacher);
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }

    /**
     * PhotoView throws IllegalArgumentException unless minimum < medium < maximum. This stub
     * stores any value unchecked.
     */
    public void setMinimumScale(float minimumScale) {
        attacher.minScale = minimumScale;
    }

    public void setMediumScale(float mediumScale) {
        attacher.midScale = mediumScale;
    }

    public void setMaximumScale(float maximumScale) {
        attacher.maxScale = maximumScale;
    }

    public float getScale() {
        return attacher.getScale();
    }

    public void setOnViewDragListener(OnViewDragListener listener) {
        attacher.dragListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        attacher.scaleListener = listener;
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            attacher.update();
        }
        return changed;
    }

    @Override
    public void setImageDrawable(android.graphics.drawable.Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }
}
