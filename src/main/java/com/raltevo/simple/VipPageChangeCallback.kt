/*
 * Drives a pager's auto-scroll timer from its scroll events. The activity's isCountingDown flag
 * marks a user drag: it is set when dragging starts and cleared when the pager goes idle.
 * autoScrollRunnable is posted with a token so earlier posts can be removed, and it fires 3000 ms
 * after it is posted.
 */
package com.raltevo.simple

import androidx.core.os.HandlerCompat
import androidx.viewpager2.widget.ViewPager2
import com.raltevo.simple.module.vip.VipSingleItemActivity

class VipPageChangeCallback(
    val activity: VipSingleItemActivity,
) : ViewPager2.OnPageChangeCallback() {
    /**
     * The settling state changes nothing, so isCountingDown stays true after release until the
     * pager becomes idle.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> {
                activity.isCountingDown = false
            }

            ViewPager2.SCROLL_STATE_DRAGGING -> {
                activity.isCountingDown = true
            }

            else -> {}
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        // This is called many times during a drag, so each call removes the pending post and
        // reposts it; the 3 s delay counts from the last movement.
        if (activity.isCountingDown) {
            // 用户正在手动滑动，3秒后执行
            MainHandler.handler.removeCallbacksAndMessages("looper_token")
            HandlerCompat.postDelayed(
                MainHandler.handler,
                activity.autoScrollRunnable,
                "looper_token",
                3000L,
            )
        }
    }

    override fun onPageSelected(position: Int) {
        if (activity.isCountingDown) {
            // 手动滑到某页后，3秒后继续自动
            MainHandler.handler.removeCallbacksAndMessages("looper_token")
            HandlerCompat.postDelayed(
                MainHandler.handler,
                activity.autoScrollRunnable,
                "looper_token",
                3000L,
            )
        } else {
            // 自动滚动到某页后，3秒调用自动滚动
            HandlerCompat.postDelayed(
                MainHandler.handler,
                activity.autoScrollRunnable,
                "looper_token",
                3000L,
            )
        }
    }
}
