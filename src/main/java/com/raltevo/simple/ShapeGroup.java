/*
 * Immutable description of a named group of child shapes with a hidden flag. createContent turns
 * the group into a ShapeGroupContent bound to the given animation context and drawable layer.
 */
package com.raltevo.simple;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements ShapeModel {
    public final String name;
    public final List<ShapeModel> shapes;
    public final boolean hidden;

    public ShapeGroup(String name, List<ShapeModel> shapes, boolean hidden) {
        this.name = name;
        this.shapes = shapes;
        this.hidden = hidden;
    }

    @Override
    public Resource createContent(AnimationContext animationContext, DrawableLayer drawableLayer) {
        return new ShapeGroupContent(animationContext, drawableLayer, this);
    }

    @Override
    public String toString() {
        // Each child's own toString appears in the list; for example, name g with no children
        // prints ShapeGroup{name='g' Shapes: []}.
        return "ShapeGroup{"
                + "name='"
                + name
                + "' Shapes: "
                + Arrays.toString(shapes.toArray())
                + '}';
    }
}
