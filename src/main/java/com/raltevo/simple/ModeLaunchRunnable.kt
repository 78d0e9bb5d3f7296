/*
 * Runnable that opens one translation screen chosen by mode and then, half a second later, posts a
 * DelayedLaunchRunnable with a mode index on the main handler. Mode 0 opens simultaneous, 1 voice,
 * 2 camera and any other value the document screen.
 */
package com.raltevo.simple

import android.content.Intent
import com.raltevo.simple.module.camera.preview.CameraTranslationActivity
import com.raltevo.simple.module.document.DocumentTransActivity
import com.raltevo.simple.module.simultaneous.SimultaneousTranslationActivity
import com.raltevo.simple.module.voice.VoiceTranslationActivity

class ModeLaunchRunnable(
    val activity: MainActivity?,
    val mode: Int,
) : Runnable {
    override fun run() {
        val target = activity
        when (mode) {
            0 -> {
                // A null activity skips the start, but the delayed post still happens.
                if (target != null) {
                    target.startActivity(
                        Intent(target, SimultaneousTranslationActivity::class.java),
                    )
                }
                // The 500 ms delay counts from after startActivity returns; the posted runnable
                // gets the same, possibly null, activity.
                MainHandler.handler.postDelayed(
                    DelayedLaunchRunnable(target, 0),
                    500L,
                )
            }
            1 -> {
                if (target != null) {
                    target.startActivity(
                        Intent(target, VoiceTranslationActivity::class.java),
                    )
                }
                MainHandler.handler.postDelayed(
                    DelayedLaunchRunnable(target, 1),
                    500L,
                )
            }
            2 -> {
                if (target != null) {
                    target.startActivity(
                        Intent(target, CameraTranslationActivity::class.java),
                    )
                }
                MainHandler.handler.postDelayed(
                    DelayedLaunchRunnable(target, 2),
                    500L,
                )
            }
            else -> {
                // Unknown modes such as 7 or -1 land here and are passed on as 3, not as the
                // original value.
                if (target != null) {
                    target.startActivity(
                        Intent(target, DocumentTransActivity::class.java),
                    )
                }
                MainHandler.handler.postDelayed(
                    DelayedLaunchRunnable(target, 3),
                    500L,
                )
            }
        }
    }
}
