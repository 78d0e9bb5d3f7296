/*
 * Drains a channel into a flow collector until the channel closes, rethrowing a close cause, and
 * can close the channel afterwards with whatever error ended collection.
 */
package com.raltevo.simple

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector

object FlowCollectHelper {
    suspend fun <T> collectSafely(
        collector: FlowCollector<T>,
        channel: ReceiveChannel<T>,
        closeOnFinish: Boolean
    ) {
        if (collector is DisallowedCollector) {
            throw NullPointerException()
        }
        // Holds the failure so the finally block can pass it to the close.
        var cause: Throwable? = null
        try {
            while (true) {
                val result = channel.receiveCatching()
                if (result.isClosed) {
                    // a closed channel without a cause ends the collection normally
                    result.exceptionOrNull()?.let { throw it }
                    break
                }
                // The result is not closed here, so getOrThrow yields the element.
                collector.emit(result.getOrThrow())
            }
        } catch (e: Throwable) {
            cause = e
            throw e
        } finally {
            if (closeOnFinish) {
                CloseHelper.close(channel, cause)
            }
        }
    }
}
