/*
 * Starts a countdown over the tag's remaining time from VipManager, with interval 10, and keeps it
 * as the dialog's cleanupTask.
 */
package com.raltevo.simple

class TagSubscribeLambda(private val owner: VipExitDetainmentDialog) : (String) -> Unit {
    override fun invoke(tag: String) {
        owner.cleanupTask = CountDownTimer(VipManager.getRemainingTime(tag), 10L).also {
            it.start(DialogCountDownCallback(owner))
        }
    }
}
