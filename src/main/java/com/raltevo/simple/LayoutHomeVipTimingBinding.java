/*
 * Stores eight of the countdown layout's views as fields, taking them from eleven constructor
 * parameters. The three separator images (timeSplitHour, timeSplitMinute, timeSplitSecond) are
 * accepted but not kept. The binding component, root and local field count go to ViewDataBinding.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of layout_home_vip_timing, the VIP offer countdown on the home text screen. The screen
 * writes hours to titleText, minutes to contentText, seconds to footerText and milliseconds to
 * subtitleText.
 */
public abstract class LayoutHomeVipTimingBinding extends ViewDataBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final AppCompatImageView tagIcon;
    @NonNull public final AppCompatTextView premiumHint;
    @NonNull public final AppCompatTextView offerText;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView contentText;
    @NonNull public final AppCompatTextView footerText;
    @NonNull public final AppCompatTextView subtitleText;

    /**
     * The parameters come in a different order from the fields, so each assignment below picks its
     * view by parameter name. Passing views in another order would change which view each field
     * refers to.
     */
    public LayoutHomeVipTimingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView homeLimitedTimeOffer, AppCompatTextView homePremiumHint,
            AppCompatImageView homeVipEntryTimingIvTag, ConstraintLayout rootLayout,
            AppCompatTextView homeVipTimeTvHour, AppCompatTextView homeVipTimeTvMill,
            AppCompatTextView homeVipTimeTvMinute, AppCompatTextView homeVipTimeTvSecond,
            AppCompatImageView timeSplitHour, AppCompatImageView timeSplitMinute,
            AppCompatImageView timeSplitSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.tagIcon = homeVipEntryTimingIvTag;
        this.premiumHint = homePremiumHint;
        // offerText comes from homeLimitedTimeOffer and premiumHint from homePremiumHint, which
        // appear in the opposite order in the parameter list.
        this.offerText = homeLimitedTimeOffer;
        this.titleText = homeVipTimeTvHour;
        this.contentText = homeVipTimeTvMinute;
        this.footerText = homeVipTimeTvSecond;
        this.subtitleText = homeVipTimeTvMill;
    }
}
