package com.raltevo.simple;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Single-method callback that always receives a non-null Exception.
 */
public interface ErrorListener extends OnFailureListener {
    void error(@NonNull Exception exception);

    /** The Task API's failure call, on which this listener is handed to a task. */
    @Override
    default void onFailure(@NonNull Exception exception) {
        error(exception);
    }
}
