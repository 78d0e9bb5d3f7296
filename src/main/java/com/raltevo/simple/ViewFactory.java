package com.raltevo.simple;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * A toast style: makes the toast's view and places it (gravity in getSpacing, x/y offsets in the
 * start/end margins, horizontal/vertical margins in the start/end scales).
 */
public interface ViewFactory<V extends View> {
    V createView(Context context);

    /**
     * Gravity defaults to the screen centre, and all offsets and margins default to zero, so a
     * style that overrides nothing sits exactly in the middle.
     */
    default int getSpacing() {
        return Gravity.CENTER;
    }

    default int getStartMargin() {
        return 0;
    }

    default int getEndMargin() {
        return 0;
    }

    default float getStartScale() {
        return 0f;
    }

    default float getEndScale() {
        return 0f;
    }
}
