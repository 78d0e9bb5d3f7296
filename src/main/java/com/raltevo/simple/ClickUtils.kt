package com.raltevo.simple

import android.view.View
import java.util.concurrent.ConcurrentHashMap

/** Runs [action] for a click unless the same view was clicked within the interval. */
class ThrottledActionListener(
    useGlobalGate: Boolean,
    intervalMillis: Long,
    val action: (View) -> Unit,
) : ThrottledClickListener(useGlobalGate, intervalMillis)

/** Per-view deadlines of ThrottledClickListener, keyed by the view's hash code. */
object ThrottleStore {
    /**
     * Shared by all views and threads. Keys are hash codes, so two views with equal hash codes
     * share one deadline.
     */
    @JvmField
    val deadlines: MutableMap<String, Long> = ConcurrentHashMap()
}

/** Click helpers that ignore repeat taps; the interval defaults to 500 ms. */
object ClickUtils {
    /**
     * Used when no interval is given or mask bit 1 is set. For example, mask 1 or 3 ignores the
     * interval passed, while mask 0 or 2 keeps it.
     */
    const val DEFAULT_INTERVAL = 500L

    /** The form with a trailing mask: bit 1 set means "use the default interval". */
    @JvmStatic
    fun setClickListener(view: View, interval: Long, action: (View) -> Unit, mask: Int) =
        setClickListener(view, if (mask and 1 != 0) DEFAULT_INTERVAL else interval, action)

    @JvmStatic
    @JvmOverloads
    fun setClickListener(view: View, interval: Long = DEFAULT_INTERVAL, action: (View) -> Unit) {
        // Replaces any click listener already on the view. The global gate is off, so each view is
        // throttled on its own.
        view.setOnClickListener(ThrottledActionListener(false, interval, action))
    }

    /**
     * Always uses 500 ms; no interval can be given.
     */
    @JvmStatic
    fun bindClick(view: View, action: (View) -> Unit) = setClickListener(view, DEFAULT_INTERVAL, action)

    /**
     * The mask form: bit 1 set uses 500 ms instead of interval.
     */
    @JvmStatic
    fun setClickAction(view: View, interval: Long, action: (View) -> Unit, mask: Int) =
        setClickListener(view, interval, action, mask)

    /**
     * Only this helper turns an interval of zero or less into 500 ms; the other helpers pass such
     * values through unchanged.
     */
    @JvmStatic
    fun setSingleClickListener(view: View, interval: Long, action: (View) -> Unit) =
        setClickListener(view, if (interval > 0) interval else DEFAULT_INTERVAL, action)

    @JvmStatic
    fun setThrottledClickListener(view: View, interval: Long, action: (View) -> Unit) =
        setClickListener(view, interval, action)

    @JvmStatic
    fun setOnSingleClickListener(view: View, interval: Long = DEFAULT_INTERVAL, action: (View) -> Unit) =
        setClickListener(view, interval, action)
}

/** The same click helpers under the names other screens use. */
object ViewClickUtils {
    @JvmStatic
    fun onSingleClick(view: View, interval: Long = ClickUtils.DEFAULT_INTERVAL, handler: (View) -> Unit) =
        ClickUtils.setClickListener(view, interval, handler)

    @JvmStatic
    fun setClickListener(view: View, action: (View) -> Unit) = ClickUtils.setClickListener(view, ClickUtils.DEFAULT_INTERVAL, action)

    /**
     * Mask bit 1 set uses 500 ms instead of interval.
     */
    @JvmStatic
    fun setOnSingleClick(view: View, interval: Long, action: (View) -> Unit, mask: Int) =
        ClickUtils.setClickListener(view, interval, action, mask)

    @JvmStatic
    fun setOnThrottledClick(view: View, interval: Long, action: (View) -> Unit, mask: Int) =
        ClickUtils.setClickListener(view, interval, action, mask)
}

/**
 * These extensions are one call under different names. Change the throttling in
 * ClickUtils.setClickListener so every name keeps the same behaviour.
 */
fun View.setOnSingleClickListener(interval: Long = ClickUtils.DEFAULT_INTERVAL, onClick: (View) -> Unit) =
    ClickUtils.setClickListener(this, interval, onClick)

fun View.viewClick(interval: Long = ClickUtils.DEFAULT_INTERVAL, clickBlock: (View) -> Unit) =
    ClickUtils.setClickListener(this, interval, clickBlock)

/** The same click helper under the names the purchase and subscription pages use. */
fun View.throttleClick(interval: Long = ClickUtils.DEFAULT_INTERVAL, action: (View) -> Unit) =
    ClickUtils.setClickListener(this, interval, action)

fun View.setOnSingleClick(interval: Long = ClickUtils.DEFAULT_INTERVAL, action: (View) -> Unit) =
    ClickUtils.setClickListener(this, interval, action)

fun View.clickThrottled(interval: Long = ClickUtils.DEFAULT_INTERVAL, listener: (View) -> Unit) =
    ClickUtils.setClickListener(this, interval, listener)

fun View.click(interval: Long = ClickUtils.DEFAULT_INTERVAL, action: (View) -> Unit) =
    ClickUtils.setClickListener(this, interval, action)
