// Stand-in for the recycler-view-divider library (not served on Maven Central): its minified
// orientation type; b() answers whether the orientation is vertical.
package com.fondesa.recyclerviewdivider;

public enum b {
    HORIZONTAL,
    VERTICAL;

    public boolean b() {
        return this == VERTICAL;
    }
}
