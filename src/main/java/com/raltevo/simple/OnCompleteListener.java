/*
 * Callback invoked with a Task once that task completes.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;

public interface OnCompleteListener<TResult> {
   void onComplete(@NonNull Task task);
}
