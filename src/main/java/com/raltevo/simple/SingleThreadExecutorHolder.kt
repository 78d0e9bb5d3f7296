/*
 * Holds one single-thread executor, created lazily under synchronization, so tasks submitted to it
 * run one at a time in order.
 */
package com.raltevo.simple

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SingleThreadExecutorHolder private constructor() {
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    companion object {
        val instance = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SingleThreadExecutorHolder()
        }
    }
}
