package com.raltevo.simple

import java.util.concurrent.Executor
import java.util.concurrent.Executors

// The coroutine Job, as the copied helpers name it.
typealias CoroutineJob = kotlinx.coroutines.Job

/** Receives the OAID once it is known (null when the device offers none). */
interface OaidListener {
    fun onGetOaid(oaid: String?)
}

object ThreadPools {
    @JvmField
    val executor: Executor = Executors.newCachedThreadPool()
}
