/*
 * ViewFactory that returns the margins, spacing and start and end scales fixed at construction,
 * and builds views through a wrapped factory.
 */
package com.raltevo.simple;

import android.content.Context;
import android.view.View;

public class ViewSpec implements ViewFactory<View> {
    public final ViewFactory<?> delegate;
    public final int startMargin;
    public final int endMargin;
    public final int spacing;
    public final float startScale;
    public final float endScale;

    /**
     * Values are stored as given, with no range checks; negative margins or scales pass through.
     */
    public ViewSpec(ViewFactory<?> delegate, int startMargin, int endMargin, int spacing, float startScale, float endScale) {
        this.delegate = delegate;
        this.startMargin = startMargin;
        this.endMargin = endMargin;
        this.spacing = spacing;
        this.startScale = startScale;
        this.endScale = endScale;
    }

    @Override
    public float getStartScale() {
        return startScale;
    }

    @Override
    public int getStartMargin() {
        return startMargin;
    }

    @Override
    public int getSpacing() {
        return spacing;
    }

    @Override
    public int getEndMargin() {
        return endMargin;
    }

    @Override
    public float getEndScale() {
        return endScale;
    }

    @Override
    public View createView(Context context) {
        // Only the delegate's createView is used; its own margins, spacing and scales are never
        // read here.
        return delegate.createView(context);
    }
}
