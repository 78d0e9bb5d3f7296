package com.raltevo.simple

import com.tools.pay.entity.PushMessage

/** What the app does with a push: a tapped notification, and a message as it arrives. */
interface MessageCallback {
    /**
     * For a notification the user tapped; onMessage is for one that arrives.
     */
    fun onClick(message: PushMessage)

    fun onMessage(message: PushMessage)
}
