/*
 * Decides whether a click reaches the subclass's action, using either one static gate shared by
 * every instance or per-view deadlines kept in the shared ThrottleStore map. Subclasses must also
 * be a ThrottledActionListener, because the action is read through that cast.
 */
package com.raltevo.simple

import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import java.util.concurrent.ConcurrentHashMap

/**
 * 节流点击监听器
 * 支持两种节流模式：
 * 1. 全局节流：通过 postDelayed 重置，全局所有按钮共享同一个间隔
 * 2. 独立节流：按 View 缓存时间戳，适用于多按钮互不干扰的场景
 */
abstract class ThrottledClickListener(
    val useGlobalGate: Boolean,
    val intervalMillis: Long
) : View.OnClickListener {

    override fun onClick(view: View) {
        val shouldRun = if (useGlobalGate) {
            // 全局节流：检查开关后重置
            if (clickGateOpen) {
                // The gate closes at once and reopens only when resetGate runs on the clicked
                // view's handler after intervalMillis, so clicks on any view in between are
                // dropped.
                clickGateOpen = false
                view.postDelayed(resetGate, intervalMillis)
                true
            } else {
                false
            }
        } else {
            // 独立节流：按 View hashCode 缓存时间戳
            val key = view.hashCode().toString()
            if (TextUtils.isEmpty(key)) {
                throw IllegalArgumentException("The key is null.")
            }
            if (intervalMillis < 0L) {
                throw IllegalArgumentException("The duration is less than 0.")
            }
            val now = SystemClock.elapsedRealtime()
            val deadlines = ThrottleStore.deadlines as ConcurrentHashMap<String, Long>
            // 记录过多时清理已过期的条目
            if (deadlines.size >= 64) {
                val iterator = deadlines.entries.iterator()
                while (iterator.hasNext()) {
                    if (now >= iterator.next().value) {
                        iterator.remove()
                    }
                }
            }
            val deadline = deadlines[key]
            // With intervalMillis 500 and a click at 1000 ms, the stored deadline is 1500; a click
            // at 1200 is dropped, and one at 1500 runs and moves the deadline to 2000.
            if (deadline == null || now >= deadline) {
                deadlines[key] = now + intervalMillis
                true
            } else {
                false
            }
        }

        if (shouldRun) {
            (this as ThrottledActionListener).action.invoke(view)
        }
    }

    companion object {
        @JvmField
        var clickGateOpen = true

        @JvmField
        val resetGate = Runnable { clickGateOpen = true }
    }
}
