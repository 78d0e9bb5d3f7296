package com.raltevo.simple;

/** A listener that waits in a TaskListenerQueue until its task completes. */
public interface TaskListener<TResult> extends OnCompleteListener<TResult> {
}
