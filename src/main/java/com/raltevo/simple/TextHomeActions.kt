package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.text.HomeTextTranslationFragment
import com.raltevo.simple.module.text.TextAction

/** The VIP crown on the home text screen: the VIP entry. */
class ActionButtonClickAction(private val fragment: HomeTextTranslationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Does nothing while the fragment has no view model.
        fragment.viewModel?.handleViewAction(TextAction.VipEntryClickAction)
    }
}

/**
 * Posted once the home text screen is set up: the start offer of the purchase page (DelayedTask
 * kind 0), for a user who is not VIP, for whom the splash loaded its products.
 */
class StartupTask(private val fragment: HomeTextTranslationFragment) : Runnable {
    override fun run() {
        // VIP is checked when the task runs, not when it is posted; for a VIP user nothing
        // happens.
        if (VipManager.isNotVip()) DelayedTask(fragment, 0).run()
    }
}
