package com.raltevo.simple

import com.raltevo.simple.module.landscapescreenshow.LandscapeScreenShowActivity
import com.universal.translator.R
import java.io.File

/**
 * Playback of the full-screen text's speech: the speak animation runs while the audio plays and
 * rests on its last frame afterwards; a file that fails to play is dropped from the cache.
 */
class SpeechCompletionCallback(val activity: LandscapeScreenShowActivity, val filePath: String?) :
    AudioPlayer2.PlayerCallback() {

    override fun onReady() {
        activity.setAnimationVisible(true)
    }

    override fun onFinished() {
        activity.binding?.animationView?.apply {
            cancelAnimation()
            alpha = 1f
            // Progress 1 with full alpha leaves the animation on its last frame, not where cancel
            // stopped it.
            progress = 1f
        }
    }

    override fun onError() {
        ToastUtils.show(R.string.ts_tts_play_error)
        // With no file path nothing is deleted; the toast shows either way.
        filePath?.let { FileUtils.deleteFile(activity, File(it)) }
    }
}
