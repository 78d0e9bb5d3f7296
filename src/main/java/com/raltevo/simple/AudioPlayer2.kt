/*
 * Plays one audio Uri at a time through a single MediaPlayer, and this object is that player's
 * prepared, error and completion listener. play releases any earlier player, stores the callback,
 * then prepares asynchronously. onPrepared starts playback and reports onReady. Completion reports
 * onComplete and an error reports onError, each followed by onFinished. prepared is set true in
 * onPrepared and cleared by onCompletion and stop2.
 */
package com.raltevo.simple

import android.content.Context
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.net.Uri
import android.os.Looper

open class AudioPlayer2 : MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnCompletionListener {

    var player: MediaPlayer? = null
    var listener: PlayerCallback? = null
    var prepared = false

    override fun onError(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        listener?.let {
            it.onError()
            it.onFinished()
        }
        // Returning false marks the error as unhandled, so MediaPlayer then also calls
        // onCompletion.
        return false
    }

    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        prepared = false
        listener?.let {
            it.onComplete()
            it.onFinished()
        }
    }

    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        Looper.myLooper()
        Looper.getMainLooper()
        prepared = true
        player?.start()
        listener?.onReady()
    }

    /**
     * The empty default methods let callers override only the events they need.
     */
    open class PlayerCallback {
        open fun onReady() {}
        open fun onComplete() {}
        open fun onError() {}
        open fun onFinished() {}
    }

    /** Plays the audio at [uri] from the start, in place of whatever was playing. */
    fun play(context: Context, uri: Uri, callback: PlayerCallback?) {
        stop2()
        listener = callback
        try {
            player = MediaPlayer().also {
                it.setOnPreparedListener(this)
                it.setOnErrorListener(this)
                it.setOnCompletionListener(this)
                it.setDataSource(context, uri)
                // The reading speed chosen in the settings (key_play_speed, 1.0 = normal).
                it.playbackParams = PlaybackParams().setSpeed(
                    SettingsManager2.getInstance().getPreferences().getFloat("key_play_speed", 1.0f)
                )
                it.prepareAsync()
            }
        } catch (e: Exception) {
            // player is still null here because the assignment happens only after the also block
            // finishes; the callback gets onError, then onFinished.
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        }
    }

    fun stop2() {
        prepared = false
        player?.let {
            player = null
            it.release()
        }
    }
}
