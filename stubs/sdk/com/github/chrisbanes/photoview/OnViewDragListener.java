// Stand-in for PhotoView's drag callback (com.github.chrisbanes:PhotoView is not served by Maven
// Central): told the distance of each drag step.
package com.github.chrisbanes.photoview;

public interface OnViewDragListener {
    void onDrag(float dx, float dy);
}
