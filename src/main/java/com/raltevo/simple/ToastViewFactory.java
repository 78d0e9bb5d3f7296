/*
 * Builds a single centered TextView with the framework message id, on a rounded, translucent black
 * background, as a message bubble.
 */
package com.raltevo.simple;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ToastViewFactory implements ViewFactory<View> {
    @Override
    public View createView(Context context) {
        TextView message = new TextView(context);
        // The framework id lets callers find the text with findViewById(android.R.id.message).
        message.setId(android.R.id.message);
        message.setGravity(Gravity.CENTER);
        message.setTextColor(0xEEFFFFFF);
        // 14sp is converted to pixels here and passed as pixels, so font scaling is applied once.
        message.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        // The padding is 24dp at the sides and 16dp at top and bottom, truncated to whole pixels;
        // relative padding follows the layout direction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        int paddingV = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        message.setPaddingRelative(padding, paddingV, padding, paddingV);
        message.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        GradientDrawable shape = new GradientDrawable();
        // Alpha 0xB3 gives about 70 percent opaque black; the text uses alpha 0xEE white.
        shape.setColor(0xB3000000);
        shape.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
        message.setBackground(shape);
        // A 3dp elevation raises the view in drawing order and gives it a shadow.
        message.setZ(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics()));
        return message;
    }
}
