package com.raltevo.simple

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * describe: 动画效果类
 */
class ScaleInPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        if (position < 1) { // (-Infinity,1)
            // Modify the default slide transition to shrink the page as well
            val scaleFactor: Float = 0.9f + (1 - abs(position)) * (1 - 0.9f)
            page.scaleX = scaleFactor
            page.scaleY = scaleFactor
        } else { // [1,+Infinity)
            // This page is way off-screen to the right.
            page.scaleX=0.9f
            page.scaleY=0.9f
        }
    }
}
