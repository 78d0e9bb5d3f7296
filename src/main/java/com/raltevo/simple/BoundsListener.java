/*
 * Callback interface that receives new bounds as a RectF.
 */
package com.raltevo.simple;

import android.graphics.RectF;

public interface BoundsListener {
    void onBoundsChanged(RectF rectF);
}
