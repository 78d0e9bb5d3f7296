/*
 * Settings click on the text translation home screen. It hides the soft keyboard using the
 * fragment's root view, then opens the settings screen, but only when the clicked view has a
 * context.
 */
package com.raltevo.simple

import android.content.Context
import android.view.View
import com.raltevo.simple.module.setting.SettingActivity
import com.raltevo.simple.module.text.HomeTextTranslationFragment

class HomeSettingClickListener(private val fragment: HomeTextTranslationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val rootView: View? = fragment.view
        KeyboardUtils.hideSoftInput(rootView)
        view.context?.let { context: Context ->
            ActivityLauncher.start(context, SettingActivity::class.java)
        }
    }
}
