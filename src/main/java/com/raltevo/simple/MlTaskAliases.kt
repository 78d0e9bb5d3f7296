package com.raltevo.simple

// The names the Kotlin code uses for the ML task plumbing classes.
typealias CancelHandle = CancellationTokenSource
/**
 * RefCountedModel is MlTaskExecutor itself; both names reach the same class.
 */
typealias RefCountedModel = MlTaskExecutor
typealias IdentifyTaskRunnable = TaskRunnable2
typealias SuccessListenerEntry<T> = TaskCompletionListener<T>
