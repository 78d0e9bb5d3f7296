/*
 * Draws a stroke whose color is animated. The constructor hands cap, join, miter, opacity, width
 * and dash settings to StrokeContentBase, then creates a color animation from the layer data that
 * notifies this layer and is registered on the base layer. draw sets the paint color from that
 * animation's current keyframe and progress, applies any color filter, and lets the base class
 * stroke. addValueCallback lets callers override the stroke color or set or clear a color filter.
 */
package com.raltevo.simple;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

public class SolidLayer extends StrokeContentBase {
    public final KeyframeAnimation<Integer, Integer> opacityAnimation;
    public final String layerName;
    public final boolean hidden;

    public final DrawableLayer baseLayer;
    @Nullable
    public KeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public SolidLayer(AnimationContext animationContext, DrawableLayer baseLayer, StrokeSettings layerData) {
        super(animationContext, baseLayer, com.airbnb.lottie.a.j(layerData.capType), com.airbnb.lottie.a.k(layerData.joinType), layerData.miterLimit, layerData.opacity, layerData.width, layerData.dashPattern, layerData.dashOffset);
        this.baseLayer = baseLayer;
        layerName = layerData.name;
        hidden = layerData.hidden;
        KeyframeAnimation<Integer, Integer> createAnimation = layerData.color.createAnimation();
        this.opacityAnimation = createAnimation;
        createAnimation.listeners.add(this);
        baseLayer.addAnimation(createAnimation);
    }

    @Override
    public <T> void addValueCallback(T t, @Nullable AnimatableValue<T> callback) {
        super.addValueCallback(t, callback);
        // A stroke color override is installed as the value callback of the existing animation
        // rather than by replacing the animation.
        if (t == PropertyKeys.STROKE_COLOR) {
            KeyframeAnimation<Integer, Integer> oldOpacityAnimation = opacityAnimation;
            AnimatableValue<Integer> oldValueCallback = oldOpacityAnimation.valueCallback;
            oldOpacityAnimation.valueCallback = (AnimatableValue<Integer>) callback;
        } else if (t == PropertyKeys.COLOR_FILTER) {
            // Any previous filter animation is removed from the base layer's list before a new one
            // is made, and a null callback simply clears the filter.
            if (colorFilterAnimation != null) {
                baseLayer.animations.remove(colorFilterAnimation);
            }
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new StaticKeyframeAnimation<>((AnimatableValue<ColorFilter>) callback, null);
                colorFilterAnimation.listeners.add(this);
                baseLayer.addAnimation(opacityAnimation);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix, int parentAlpha) {
        // A hidden layer skips both the color update and the base stroke.
        if (hidden) {
            return;
        }
        paint.setColor(((IntKeyframeAnimation) opacityAnimation).interpolateInt(opacityAnimation.getCurrentKeyframe(), opacityAnimation.getInterpolatedProgress()));
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        super.draw(canvas, matrix, parentAlpha);
    }

    @Override
    public String getName() {
        return layerName;
    }
}
