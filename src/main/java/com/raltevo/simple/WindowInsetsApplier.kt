/*
 * Moves the target layout below the top system area whenever window insets are dispatched, using
 * either its top margin or its top padding, as chosen by the integer type. Types 0, 3 and any
 * unmatched value set the margin from the full top system window inset, and type 2 sets it from
 * the status bar inset alone. Type 1 sets padding instead. The margin cases cast the layout params
 * to MarginLayoutParams. The insets are handed back unchanged.
 */
package com.raltevo.simple

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * window insets 的应用程序类，用于根据指定的 inset 调整目标视图的边距或内边距。
 *
 * @property target 目标约束布局，用于应用 inset 边距或内边距。
 * @property type inset 应用类型的标识符。
 */
class WindowInsetsApplier(
    val target: ConstraintLayout,
    val type: Int
) : OnApplyWindowInsetsListener {

    /**
     * 当窗口 insets 变化时调用此方法。
     * 根据窗口 insets 的上下文，调整目标视图的边距或内边距。
     *
     * @param v 当前视图。
     * @param insets 窗口 insets 信息。
     * @return 返回传入的 WindowInsetsCompat 对象。
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        target.apply {
            when (type) {
                0 -> {
                    (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = insets.systemWindowInsetTop
                        // Assigning the params back makes the view request a new layout; changing
                        // the margin field alone would not.
                        target.layoutParams = this
                    }
                }

                1 -> {
                    // 以状态栏高度作为顶部内边距
                    val i = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                    // Left, right and bottom padding are reset to zero, so a 24px status bar gives
                    // padding (0, 24, 0, 0).
                    setPadding(0, i.top, 0, 0)
                }

                2 -> {
                    (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        val inset = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                        topMargin = inset.top
                        target.layoutParams = this
                    }
                }

                3 -> {
                    (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = insets.systemWindowInsetTop
                        target.layoutParams = this
                    }
                }

                else -> {
                    (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = insets.systemWindowInsetTop
                        target.layoutParams = this
                    }
                }
            }
        }
        return insets
    }
}
