package com.raltevo.simple

import android.view.View
import androidx.databinding.ViewDataBinding

/** Base of the app's own top-level screens: a binding screen with click helpers. */
abstract class AppBaseActivity<VDB : ViewDataBinding>(layoutId: Int) : BaseBindingActivity<VDB>(layoutId) {
    /** Runs [onClick] for clicks on [view], ignoring repeat taps within 500 ms. */
    fun setClickListener(view: View, onClick: (View) -> Unit) {
        // Taps within 500 ms of an accepted one are ignored, so onClick runs once per burst of
        // taps.
        ClickUtils.setClickListener(view, 500L, onClick)
    }
}
