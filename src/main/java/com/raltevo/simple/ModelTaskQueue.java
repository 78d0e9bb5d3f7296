package com.raltevo.simple;

import com.google.mlkit.common.sdkinternal.TaskQueue;
import java.util.concurrent.Executor;

/** ML Kit's TaskQueue: runs the queued jobs one after another, each on its executor. */
public final class ModelTaskQueue extends TaskQueue {
    public void enqueue(Executor executor, Runnable job) {
        // A job starts only after the one before it has finished, even on an executor with many
        // threads.
        submit(executor, job);
    }
}
