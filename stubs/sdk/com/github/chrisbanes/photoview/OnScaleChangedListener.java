// Stand-in for PhotoView's scale callback (com.github.chrisbanes:PhotoView is not served by Maven
// Central): told the factor of each scale step and its focus point.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
