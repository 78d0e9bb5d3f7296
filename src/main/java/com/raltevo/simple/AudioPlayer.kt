/*
 * Wraps an AudioPlayer2 behind a shared instance held in Holder, rejecting empty URLs before
 * playback and forwarding stop to it.
 */
package com.raltevo.simple

import android.content.Context
import android.net.Uri
import android.text.TextUtils

open class AudioPlayer(config: PlayerConfig?) {

    object Holder {
        val instance = AudioPlayer(null)
    }

    val playerState = AudioPlayer2()

    open fun play(context: Context, url: String?, callback: AudioPlayer2.PlayerCallback?) {
        // An empty or null URL reports onError then onFinished, so callers still get a completion
        // signal.
        if (TextUtils.isEmpty(url)) {
            callback?.onError()
            callback?.onFinished()
        } else {
            playerState.play(context, Uri.parse(url), callback)
        }
    }

    open fun stop() {
        playerState.stop2()
    }

    companion object {
        @JvmStatic
        fun getInstance(): AudioPlayer = Holder.instance
    }
}
