package com.raltevo.simple;

import com.google.mlkit.common.MlKitException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An on-device model that jobs run against: pinned by refCount, loaded (initialize()) by the
 * first job that finds it unloaded, and run one job at a time through its queue (a_6). The Kotlin
 * code names it RefCountedModel.
 */
public abstract class MlTaskExecutor {
    /** True once initialize() has returned. */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    /** The same flag as initialized, under the name the Kotlin callers read. */
    public final AtomicBoolean a_5 = initialized;
    /** The job queue; jobs run in the order they were queued. */
    public final ModelTaskQueue a_6 = new ModelTaskQueue();
    /** How many users hold the model. */
    public final AtomicInteger refCount = new AtomicInteger(0);

    /** Loads the model; runs on the queue before the first job. */
    public abstract void initialize() throws MlKitException;

    /** Frees the model. */
    public abstract void release();
}
