// Stand-in for PhotoView's zoom helper (com.github.chrisbanes:PhotoView is not served by Maven
// Central). The image is fitted to the view by a base matrix; suppMatrix holds the user's zoom and
// pan on top of it, kept between minScale and maxScale.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener {
    public final ImageView imageView;
    public final Matrix suppMatrix = new Matrix();
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    float minScale = 1.0f;
    float midScale = 1.75f;
    float maxScale = 3.0f;
    OnViewDragListener dragListener;
    OnScaleChangedListener scaleListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                if ((scale < maxScale || factor < 1f) && (scale > minScale || factor > 1f)) {
                    // Clamps the factor so a pinch stops exactly at minScale or maxScale: at scale
                    // 2.8, a factor of 1.2 becomes 3/2.8. PhotoView itself lets a pinch go below
                    // the minimum and animates back on release.
                    factor = Math.max(minScale / scale, Math.min(factor, maxScale / scale));
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    update();
                    if (scaleListener != null) {
                        scaleListener.onScaleChange(factor, detector.getFocusX(), detector.getFocusY());
                    }
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // No fling follows a drag here, unlike PhotoView.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                update();
                if (dragListener != null) {
                    dragListener.onDrag(-distanceX, -distanceY);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float target = scale < midScale ? midScale : scale < maxScale ? maxScale : minScale;
                // The step is applied at once, whereas PhotoView animates it.
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                update();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return imageView.performClick();
            }
        });
    }

    public float getScale() {
        suppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled || event.getPointerCount() > 1;
    }

    /**
     * Fits the drawable into the view, keeps the zoomed image covering the view where it can, and
     * applies base and user matrices to the ImageView.
     */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        // Always centre-fits, whatever the ImageView's scale type; PhotoView builds the base
        // matrix from its scale type.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF shown = new RectF(src);
        drawMatrix.mapRect(shown);
        float dx = 0;
        float dy = 0;
        if (shown.width() <= viewWidth) {
            dx = (viewWidth - shown.width()) / 2 - shown.left;
        } else if (shown.left > 0) {
            dx = -shown.left;
        } else if (shown.right < viewWidth) {
            dx = viewWidth - shown.right;
        }
        if (shown.height() <= viewHeight) {
            dy = (viewHeight - shown.height()) / 2 - shown.top;
        } else if (shown.top > 0) {
            dy = -shown.top;
        } else if (shown.bottom < viewHeight) {
            dy = viewHeight - shown.bottom;
        }
        suppMatrix.postTranslate(dx, dy);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }
}
