package com.raltevo.simple

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/** An OkHttp callback for calls whose answer nobody reads: it only closes the response. */
class EmptyCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // A failure is only printed; nothing is retried.
        e.printStackTrace()
    }

    override fun onResponse(call: Call, response: Response) {
        // Closing the response releases its connection; left open, it would leak.
        response.close()
    }
}
