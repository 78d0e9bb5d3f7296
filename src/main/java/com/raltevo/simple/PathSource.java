/*
 * Interface for a Resource that can also supply an android.graphics.Path.
 */
package com.raltevo.simple;

import android.graphics.Path;

public interface PathSource extends Resource {
    Path getPath();
}
