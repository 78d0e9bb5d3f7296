/*
 * Executor that posts each runnable to a handler on the main looper. Tasks therefore run later on
 * the main thread in posting order, not inline on the calling thread.
 */
package com.raltevo.simple;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
  public final Handler handler =  new LooperHandler(Looper.getMainLooper());
  @Override
  public final void execute(@NonNull Runnable runnable) {
    handler.post(runnable);
  }
}
