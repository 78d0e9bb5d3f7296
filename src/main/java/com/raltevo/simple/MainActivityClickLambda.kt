/*
 * On click, marks the third tab selected and the fourth unselected, then posts ModeLaunchRunnable
 * with 0 to the main handler 200 ms later.
 */
package com.raltevo.simple

import android.view.View

class MainActivityClickLambda(
    val activity: MainActivity
) : Function1<View, Unit> {

    override operator fun invoke(it: View) {
        activity.setFourthTabSelected(false)
        activity.setThirdTabSelected(true)

        MainHandler.handler.postDelayed(
            ModeLaunchRunnable(activity, 0),
            200L
        )
    }
}
