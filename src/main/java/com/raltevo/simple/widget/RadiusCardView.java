/*
 * Card view whose four corners each take their own radius. The card's built-in radius is set to
 * zero, the four radii are read from XML, and each onDraw clips the canvas to a rounded rectangle
 * built from them before the card draws itself.
 */
package com.raltevo.simple.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.norvavel.translate.R;

/**
 * 各个角度可以设置不同的圆角半径
 */
public class RadiusCardView extends CardView {
    /**
     * Path and rectangles are reused across frames instead of being allocated on every onDraw.
     */
    public final Path clipPath = new Path();
    public final Rect clipRect = new Rect();
    public final RectF clipRectF = new RectF();

    public final float topLeftRadius;
    public final float topRightRadius;
    public final float bottomRightRadius;
    public final float bottomLeftRadius;


    public RadiusCardView(@NonNull Context context) {
        this(context, null);
    }

    public RadiusCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RadiusCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A zero built-in radius leaves the per-corner clip in onDraw as the only rounding.
        setRadius(0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadiusCardView);
        // Index 2 is read as top-left, 3 as top-right, 1 as bottom-right and 0 as bottom-left; a
        // missing attribute gives 0, a square corner.
        topLeftRadius = typedArray.getDimension(2, 0);
        topRightRadius = typedArray.getDimension(3, 0);
        bottomRightRadius = typedArray.getDimension(1, 0);
        bottomLeftRadius = typedArray.getDimension(0, 0);
        typedArray.recycle();
        // A ColorDrawable made with no argument has color 0, so the card background becomes fully
        // transparent.
        setBackground(new ColorDrawable());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // getDrawingRect includes the scroll offset, so the clip follows the visible area of the
        // view.
        getDrawingRect(clipRect);
        clipRectF.top = clipRect.top;
        clipRectF.bottom = clipRect.bottom;
        clipRectF.left = clipRect.left;
        clipRectF.right = clipRect.right;
        clipPath.reset();
        // addRoundRect takes x/y radius pairs clockwise from the top-left corner, so each radius
        // appears twice. Example: topLeft 8 and topRight 0 start the array as 8, 8, 0, 0.
        clipPath.addRoundRect(clipRectF, new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CW);
        canvas.clipPath(clipPath, Region.Op.INTERSECT);
        // The clip is set before super.onDraw so the card's own drawing stays inside the rounded
        // shape.
        super.onDraw(canvas);
    }

}
