package com.raltevo.simple;

import androidx.annotation.NonNull;

/**
 * Single-method callback that always receives a non-null Exception.
 */
public interface ErrorListener {
    void error(@NonNull Exception exception);
}
