package com.raltevo.simple

import org.json.JSONObject

/** A JSON request whose answer, or failure, NetChangeRunnable hands to its callback on the main thread. */
class JsonRequestHandler(val callback: Callback) {
    interface Callback {
        fun onSuccess(response: JSONObject)

        /**
         * code and msg describe the failure; msg may be null.
         */
        fun onError(code: Int, msg: String?)
    }
}
