/*
 * Click handler that deselects the fourth tab, selects the second, then posts ModeLaunchRunnable
 * with argument 3 on MainHandler after 200 ms.
 */
package com.raltevo.simple

import android.view.View

class MainClickListener2(val activity: MainActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val index = MainActivity.DEFAULT_INDEX
        activity.setFourthTabSelected(false)
        activity.setSecondTabSelected(true)
        MainHandler.handler.postDelayed(ModeLaunchRunnable(activity, 3), 200L)
    }

}
