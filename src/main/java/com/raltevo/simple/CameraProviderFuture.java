/*
 * A Future that also takes a Runnable listener and the Executor to run it on.
 */
package com.raltevo.simple;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface CameraProviderFuture<V> extends Future<V> {
    void addListener(Runnable runnable, Executor executor);
}
