/*
 * Moves selection from the fourth tab to the fifth. 200 ms later it switches to tab 1, but only if
 * the fifth fragment exists and is still not visible to the user.
 */
package com.raltevo.simple

import android.view.View

class SecondTabClickListener(private val activity: MainActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.setFourthTabSelected(false)
        activity.setFifthTabSelected(true)

        // 延迟执行
        MainHandler.postDelayed({
            if (activity.fifthFragment?.realUserVisible == false)
                activity.changeTabs(1)
        }, 200)
    }

}
