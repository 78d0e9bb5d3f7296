package com.raltevo.simple;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * A layer of a playing composition: it reports its bounds and draws itself.
 */
public abstract class DrawableLayer {
    public final AnimationContext animationContext;
    public final LayerConfig layerModel;
    public final Matrix boundsMatrix = new Matrix();

    public DrawableLayer(AnimationContext animationContext, LayerConfig layerModel) {
        this.animationContext = animationContext;
        this.layerModel = layerModel;
    }

    /** Starts from an empty rect in the parent's coordinates; subclasses add their content. */
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // Reset first, so bounds from an earlier call never carry over.
        outBounds.set(0, 0, 0, 0);
        // Copies the parent's values, so later changes to the caller's matrix do not move this
        // layer.
        boundsMatrix.set(parentMatrix);
    }

    public abstract void drawLayer(Canvas canvas, Matrix parentMatrix, int alpha);
}
