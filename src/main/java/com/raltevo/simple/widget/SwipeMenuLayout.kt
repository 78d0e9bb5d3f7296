package com.raltevo.simple.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A row that slides sideways to show its menu; the animators (AnimatorUpdateHandler,
 * ViewAnimationListener) move it with scrollTo.
 */
class SwipeMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
