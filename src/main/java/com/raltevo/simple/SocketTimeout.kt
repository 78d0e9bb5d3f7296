/*
 * Closes a socket when an Okio async timeout fires, and reports timeouts as a
 * SocketTimeoutException carrying the cause when one is given.
 */
package com.raltevo.simple

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level
import okio.AsyncTimeout as WatchdogTimeout

internal class SocketTimeout(private val socket: Socket) : WatchdogTimeout() {

    override fun newTimeoutException(cause: IOException?): IOException =
        SocketTimeoutException("timeout").apply {
            if (cause != null) {
                initCause(cause)
            }
        }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            OkioLogger.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // AssertionErrors matched by isAndroidGetsocknameError are logged like other close
            // failures; all other AssertionErrors propagate.
            if (e.isAndroidGetsocknameError()) {
                OkioLogger.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e
            }
        }
    }
}
