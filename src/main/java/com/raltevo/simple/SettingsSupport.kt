package com.raltevo.simple

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/** dp to px with the display's density. */
val Int.px: Int get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/** Runs [block] each time [owner] reaches [state], cancelling it when it falls below. */
fun CoroutineScope.launchRepeatOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit,
): Job = launch { owner.repeatOnLifecycle(state, block) }
