// Stand-in for the recycler-view-divider library (not served on Maven Central): its minified
// layout-direction type, which the copied Grid keeps beside the orientation.
package com.fondesa.recyclerviewdivider;

public enum a {
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT
}
