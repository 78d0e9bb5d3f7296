package com.raltevo.simple

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/** What a streaming speech session reports: each text message, the close, a failure. */
interface AsrSocketListener {
    fun onMessage(text: String?)
    fun onClosed(code: Int, reason: String)
    fun onFailure(error: String)
}

/**
 * One streaming speech session: a websocket to the speech service, which takes the audio as binary
 * messages and the end of the stream as a text message, and answers with JSON text messages.
 * [state] is 0 while connecting, 1 while open, 2 once closed; a listener detached stops hearing it.
 */
class AsrSession(url: String, listener: AsrSocketListener) {
    @Volatile
    var state = 0

    @Volatile
    private var listener: AsrSocketListener? = listener

    /**
     * Connecting starts as soon as the session is constructed.
     */
    private val socket: WebSocket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            state = 1
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            this@AsrSession.listener?.onMessage(text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answers the server's close, so onClosed follows and state becomes 2.
            webSocket.close(code, reason)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            state = 2
            this@AsrSession.listener?.onClosed(code, reason)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // A failure also counts as closed, which stops the record loop.
            state = 2
            this@AsrSession.listener?.onFailure(t.message ?: t.toString())
        }
    })

    fun write(audio: ByteString) {
        // OkHttp's send returns false once the socket is closing, and that result is ignored here.
        socket.send(audio)
    }

    /** Tells the service the audio is over; it answers the last sentence and closes. */
    fun end() {
        socket.send("{\"end\":\"true\"}")
    }

    fun detach(listener: AsrSocketListener) {
        // Clears only the listener still attached, so a stale caller can't detach a newer one.
        if (this.listener === listener) this.listener = null
    }

    fun cancel() {
        socket.cancel()
    }

    companion object {
        /**
         * One OkHttpClient is shared by every session.
         */
        private val client by lazy { OkHttpClient() }
    }
}
