/*
 * Supplies a piece of text on demand; getText may return null.
 */
package com.raltevo.simple;

import androidx.annotation.Nullable;

public interface TextSource {
    @Nullable
    String getText();
}
