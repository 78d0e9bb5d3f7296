/*
 * Cancellation exception that carries the job it belongs to and attaches an optional cause. It
 * skips stack trace capture, compares by message, job and cause, and adds the job to its string
 * form.
 */
package com.raltevo.simple

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

class JobCancellationException(message: String?, cause: Throwable?, @JvmField val job: Job) : CancellationException(message) {

    init {
        if (cause != null) {
            initCause(cause)
        }
    }

    /**
     * Leaves the stack trace empty and does not capture frames, so building this exception stays
     * cheap.
     */
    override fun fillInStackTrace() : Throwable {
        stackTrace = emptyArray()
        return this
    }

    /**
     * Two instances are equal when their message, job and cause all match, not only when they are
     * the same object.
     */
    override fun equals(other: Any?): Boolean {
        return other === this || other is JobCancellationException
                && other.message == message
                && other.job == job
                && other.cause == cause
    }

    override fun hashCode(): Int = ((message!!.hashCode() * 31) + job.hashCode()) * 31 + cause.hashCode()

    override fun toString(): String = "${super.toString()}; job=$job"
}
