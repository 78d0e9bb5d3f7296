/*
 * A data-binding base that hands the vip timing views to LayoutHomeVipTimingBinding's constructor
 * unchanged and in the same order, so a HomeVipTimeBinding can stand wherever a
 * LayoutHomeVipTimingBinding is expected. It adds no fields or behaviour of its own.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base of HomeVipTimeBinding, the binding the mapper makes for layout_home_vip_timing; its views
 * are those of LayoutHomeVipTimingBinding, the type the text screen's binding holds.
 */
public abstract class HomeVipTimeBindingBase extends LayoutHomeVipTimingBinding {
    /**
     * The views must stay in the order the super constructor lists them. Hour, mill, minute and
     * second are all AppCompatTextView, so swapping two of them would still compile but fill the
     * wrong digits.
     */
    public HomeVipTimeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView homeLimitedTimeOffer, AppCompatTextView homePremiumHint,
            AppCompatImageView homeVipEntryTimingIvTag, ConstraintLayout rootLayout,
            AppCompatTextView homeVipTimeTvHour, AppCompatTextView homeVipTimeTvMill,
            AppCompatTextView homeVipTimeTvMinute, AppCompatTextView homeVipTimeTvSecond,
            AppCompatImageView timeSplitHour, AppCompatImageView timeSplitMinute,
            AppCompatImageView timeSplitSecond) {
        super(_bindingComponent, _root, _localFieldCount, homeLimitedTimeOffer, homePremiumHint,
                homeVipEntryTimingIvTag, rootLayout, homeVipTimeTvHour, homeVipTimeTvMill,
                homeVipTimeTvMinute, homeVipTimeTvSecond, timeSplitHour, timeSplitMinute, timeSplitSecond);
    }
}
