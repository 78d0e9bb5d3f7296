package com.raltevo.simple

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Counts [millisInFuture] down on the main thread, telling its callback the time left when it
 * starts, every [interval] ms, and when it ends. setCallback starts it as start does.
 */
class CountDownTimer(private val millisInFuture: Long, private val interval: Long) {
    /**
     * The handler is on the main looper, so every callback runs on the main thread, whichever
     * thread calls start.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var callback: CountDownCallback? = null
    private var endTime = 0L

    private val tick = object : Runnable {
        override fun run() {
            // cancel and finish clear the callback, so a tick that still runs afterwards stops
            // here.
            val cb = callback ?: return
            val left = endTime - SystemClock.elapsedRealtime()
            if (left <= 0) {
                // The callback is cleared before onFinish, so onFinish may start the timer again
                // without this run undoing it.
                callback = null
                cb.onFinish()
            } else {
                cb.onTick(left)
                // A tick never waits past the end: with interval 1000 and 300 ms left, the next
                // tick comes after 300 ms.
                handler.postDelayed(this, minOf(interval, left))
            }
        }
    }

    fun start(callback: CountDownCallback) {
        // Any running countdown is stopped first, so only one tick chain exists.
        cancel()
        this.callback = callback
        // elapsedRealtime is not moved by wall-clock changes.
        endTime = SystemClock.elapsedRealtime() + millisInFuture
        callback.onStart(millisInFuture)
        // Interval 1000 and 5000 ms give a first tick after 1000 ms. Zero or a negative
        // millisInFuture posts at once, and that tick calls onFinish.
        handler.postDelayed(tick, minOf(interval, maxOf(millisInFuture, 0)))
    }

    fun setCallback(callback: CountDownCallback) = start(callback)

    fun cancel() {
        handler.removeCallbacks(tick)
        callback = null
    }

    /**
     * What a countdown reports. Its users override the start and tick steps under different names;
     * each name hands on to the next, so the one a user overrides is called.
     */
    abstract class CountDownCallback {
        /**
         * The start chain is onStart, then onStartTimeTick, then onTickRefresh. Overriding one
         * link cuts off the ones after it.
         */
        open fun onStart(startTimes: Long) = onStartTimeTick(startTimes)
        open fun onStartTimeTick(millisUntilFinished: Long) = onTickRefresh(millisUntilFinished)
        open fun onTickRefresh(time: Long) {}
        /**
         * The tick chain is onTick, then onTimeTick.
         */
        open fun onTick(times: Long) = onTimeTick(times)
        open fun onTimeTick(millisUntilFinished: Long) {}
        open fun onFinish() {}
    }
}
