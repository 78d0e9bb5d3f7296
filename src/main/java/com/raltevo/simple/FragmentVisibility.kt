package com.raltevo.simple

import androidx.fragment.app.Fragment

/** Whether the user sees this fragment now: added, resumed, not hidden and marked user-visible. */
@Suppress("DEPRECATION")
val Fragment.realUserVisible: Boolean
    get() = isAdded && isResumed && !isHidden && userVisibleHint
