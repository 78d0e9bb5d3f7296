package com.raltevo.simple

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel

/** A collector that may receive no more values: each emit throws [e]. */
class DisallowedCollector(@JvmField val e: Throwable) : FlowCollector2<Any?> {
    override suspend fun emit(value: Any?) {
        throw e
    }
}

/** Ends the reading of a channel: cancels it, with [cause] when the reader failed. */
object CloseHelper {
    fun close(channel: ReceiveChannel<*>, cause: Throwable?) {
        // A null cause cancels plainly, and a CancellationException is passed as it is. Any other
        // failure is wrapped, with the failure kept as the cause.
        channel.cancel(cause?.let { it as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(it) } })
    }
}
