package com.raltevo.simple;

/**
 * A shape of a layer's shape list, which makes the content that draws it.
 */
public interface ShapeModel {
    /**
     * May return null; ShapeGroupContent skips shapes whose content is null.
     */
    Resource createContent(AnimationContext animationContext, DrawableLayer drawableLayer);
}
