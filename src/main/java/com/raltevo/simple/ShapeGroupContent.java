/*
 * Builds one content object for each shape of a group and links them into a chain. Each content is
 * told which contents draw before it and which come after it.
 */
package com.raltevo.simple;

import com.airbnb.lottie.animation.content.Content;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of a shape group: the contents of its shapes, in order, each told which contents
 * come before and after it.
 */
public class ShapeGroupContent implements Resource {
    public final String name;
    public final boolean hidden;
    public final List<Content> contents = new ArrayList<>();

    public ShapeGroupContent(AnimationContext animationContext, DrawableLayer drawableLayer, ShapeGroup group) {
        this.name = group.name;
        this.hidden = group.hidden;
        for (ShapeModel shape : group.shapes) {
            // A shape that yields no content is skipped, so contents holds only non-null entries.
            Resource content = shape.createContent(animationContext, drawableLayer);
            if (content != null) {
                contents.add(content);
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        List<Content> myContentsBefore = new ArrayList<>(contentsBefore.size() + contents.size());
        myContentsBefore.addAll(contentsBefore);
        // Walks from last to first: with [A, B, C], C gets [A, B] as its after-list, B gets [A]
        // and A gets an empty one. Each content is appended to the shared before-list once it has
        // been handed that list.
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            content.setContents(myContentsBefore, contents.subList(0, i));
            myContentsBefore.add(content);
        }
    }
}
