/*
 * Base drawable that prepares an anti-aliased, solid-fill gray Paint and forwards alpha and color
 * filter to it. Drawing is left to subclasses.
 */
package com.raltevo.simple;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class PlaceholderDrawable extends Drawable {

    public Paint paint;

    public PlaceholderDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Fully opaque gray is the starting color; setAlpha can lower the opacity later.
        paint.setColor(0xFFAAAAAA);
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The drawable reports translucent even at full alpha, so it is never declared opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
