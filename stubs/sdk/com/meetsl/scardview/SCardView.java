// Stand-in for SCardView (com.meetsl:scardview, not served on Maven Central): a FrameLayout card
// whose delegate `a` (the minified name CardViewImpl uses) holds its background and padding.
package com.meetsl.scardview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.raltevo.simple.CardViewProvider;

public class SCardView extends FrameLayout {
    public boolean preventCornerOverlap = true;

    public SCardView(Context context) {
        super(context);
    }

    public static class a implements CardViewProvider {
        public Drawable a;
        public final SCardView this$0;

        public a(SCardView card) {
            this$0 = card;
        }

        /** Whether the card pads its content so it keeps clear of the rounded corners. */
        public boolean a() {
            return this$0.preventCornerOverlap;
        }

        @Override
        public Drawable getCardBackground() {
            return a;
        }

        @Override
        public void setMinWidthHeightInternal(int width, int height) {
            this$0.setMinimumWidth(width);
            this$0.setMinimumHeight(height);
        }

        @Override
        public void setShadowPadding(int left, int top, int right, int bottom) {
            this$0.setPadding(left, top, right, bottom);
        }
    }
}
