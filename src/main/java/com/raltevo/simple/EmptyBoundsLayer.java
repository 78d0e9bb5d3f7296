/*
 * Layer that stays in the layer tree but reports empty bounds and draws nothing.
 */
package com.raltevo.simple;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public class EmptyBoundsLayer extends DrawableLayer {
    public EmptyBoundsLayer(AnimationContext lottieDrawable, LayerConfig layer) {
        super(lottieDrawable, layer);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        // The base bounds are computed first and then overwritten, so callers always get (0, 0, 0,
        // 0).
        outBounds.set(0, 0, 0, 0);
    }

    /**
     * Drawing is a no-op whatever the matrix or alpha.
     */
    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int alpha) {
    }
}
