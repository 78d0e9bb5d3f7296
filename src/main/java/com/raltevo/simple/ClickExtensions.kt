package com.raltevo.simple

import android.view.View

/** Runs [action] on a click, ignoring repeat taps within [interval] ms (500 ms unless given). */
fun View.setOnClick(interval: Long = ClickUtils.DEFAULT_INTERVAL, action: (View) -> Unit) =
    ClickUtils.setClickListener(this, interval, action)

/** The same as [setOnClick] under the name the full-screen text uses. */
fun View.onClick(action: (View) -> Unit) = ClickUtils.setClickListener(this, ClickUtils.DEFAULT_INTERVAL, action)
