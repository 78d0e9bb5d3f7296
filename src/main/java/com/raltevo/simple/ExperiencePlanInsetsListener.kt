/*
 * Moves the given view below the status bar when window insets arrive, and mode picks how. Modes
 * 0, 2 and 3 set the top margin from the system window top inset, and mode 1 uses the status-bars
 * inset. Any other mode sets top padding instead. Every branch returns the insets unchanged, so
 * other listeners still receive them.
 */
package com.raltevo.simple

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class ExperiencePlanInsetsListener(
    val view: View,
    val mode: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        when (mode) {
            0 -> {
                // Throws ClassCastException unless the view's layout params are margin params;
                // assigning them back requests a new layout.
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = insets.systemWindowInsetTop
                view.layoutParams = params
                return insets
            }
            1 -> {
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                view.layoutParams = params
                return insets
            }
            2 -> {
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = insets.systemWindowInsetTop
                view.layoutParams = params
                return insets
            }
            3 -> {
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = insets.systemWindowInsetTop
                view.layoutParams = params
                return insets
            }
            else -> {
                // Left, right and bottom padding are reset to 0, and a zero status-bar inset falls
                // back to 36dp converted to pixels.
                view.setPadding(
                    0, if (insets.getInsets(WindowInsetsCompat.Type.statusBars()).top == 0)
                        ScreenUtils.dpToPx(36f) else insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0, 0
                )
                return insets
            }
        }
    }
}
