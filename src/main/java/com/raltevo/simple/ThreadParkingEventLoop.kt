/*
 * Coroutine whose unpark wakes the thread it holds through LockSupport, ignoring the state
 * argument.
 */
package com.raltevo.simple

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class ThreadParkingEventLoop<T>(
    applicationContext: CoroutineContext,
    val thread: Thread,
    val eventLoop: EventLoopHandle?,
) : CoroutineBase<T>(applicationContext, true, true) {
    override fun unpark(state: Any?) {
        val current = Thread.currentThread()
        // Skipped when called on that thread itself, since a running thread is not parked.
        if (current != thread) {
            LockSupport.unpark(thread)
        }
    }
}
