// Stand-in for the recycler-view-divider library (not served on Maven Central): its minified
// side type, the four sides of an item that a divider can sit on.
package com.fondesa.recyclerviewdivider;

public enum c {
    START,
    TOP,
    END,
    BOTTOM
}
