package com.raltevo.simple

/** The queue a scheduled task belongs to; [finish] is called when one of its tasks has run. */
interface TaskQueue3 {
    fun finish()
}

/** A task to run at [time] for [queue]. */
abstract class ScheduledTaskBase(@JvmField val time: Long, @JvmField val queue: TaskQueue3) : Runnable
