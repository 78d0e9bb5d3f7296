package com.raltevo.simple

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.raltevo.simple.module.document.DocTransResultActivity
import com.raltevo.simple.module.setting.LogoutActivity
import com.raltevo.simple.module.voice.VoiceTranslationFragment

/**
 * kind chooses the inset branch, and every value including unknown ones sizes target the same way.
 */
class WindowInsetsListener(private val target: View, private val kind: Int): OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(
        view: View,
        windowInsetsCompat: WindowInsetsCompat
    ): WindowInsetsCompat {
        // All three branches give target a height equal to the top system-window inset, for
        // example 72px.
        when (kind) {
            0 -> {
                VoiceTranslationFragment.DEFAULT_FLAG
                val lp = target.layoutParams as ViewGroup.MarginLayoutParams
                //使用状态栏高度占位
                lp.height = windowInsetsCompat!!.systemWindowInsetTop
                // The params are assigned again so the view requests a new layout.
                target.layoutParams = lp
            }

            1 -> {
                DocTransResultActivity.a_6
                val lp = target.layoutParams as ViewGroup.MarginLayoutParams
                //使用状态栏高度占位
                lp.height = windowInsetsCompat!!.systemWindowInsetTop
                target.layoutParams = lp
            }

            else -> {
                LogoutActivity.DEFAULT_STATE
                val lp = target.layoutParams as ViewGroup.MarginLayoutParams
                //使用状态栏高度占位
                lp.height = windowInsetsCompat!!.systemWindowInsetTop
                target.layoutParams = lp
            }

        }

        // The insets are returned unconsumed, so child views still receive them.
        return windowInsetsCompat
    }
}
