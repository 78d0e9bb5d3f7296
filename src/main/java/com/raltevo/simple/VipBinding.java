/*
 * Holds the paywall's views as final fields set once in the constructor, which passes the binding
 * component, root and observed-field count on to ViewDataBinding. Two fields are aliases:
 * viewPager refers to the same object as commentPager, and selectIcon to the same object as
 * agreeCheck, so a change made through either name shows through the other. Being abstract, the
 * class is built only through a subclass constructor that passes the views in.
 */
package com.raltevo.simple;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of the single-product paywall (activity_vip_single_item) that VipSingleItemActivity and its
 * handlers read; the mapper builds ActivityVipSingleItemBinding for that layout.
 */
public abstract class VipBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView productTextView;

    @NonNull
    public final CardView payCard;

    @NonNull
    public final AppCompatTextView buttonTextView;

    @NonNull
    public final AppCompatTextView buttonRightHintView;

    @NonNull
    public final AppCompatImageView slideImage;

    @NonNull
    public final LinearLayout payWaysLayout;

    @NonNull
    public final LinearLayout monthlyPlanView;

    @NonNull
    public final AppCompatImageView monthlyPlanSelector;

    @NonNull
    public final LinearLayout yearlyPlanView;

    @NonNull
    public final AppCompatImageView yearlyPlanSelector;

    @NonNull
    public final ViewPager2 commentPager;

    /**
     * The same pager as commentPager, as the auto-scroll runnable names it.
     */
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final AppCompatImageView agreeCheck;

    /**
     * The agreement check again, as the agree dialog's listener names it.
     */
    @NonNull
    public final ImageView selectIcon;

    @NonNull
    public final AppCompatTextView agreementText;

    @NonNull
    public final AppCompatTextView submitButton;

    /**
     * Takes fifteen views for seventeen fields, because the two alias fields have no parameters of
     * their own. Callers must keep this exact order: several neighbours share a type
     * (AppCompatTextView, LinearLayout, AppCompatImageView), so swapping two of them still
     * compiles but binds the wrong view.
     */
    public VipBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, AppCompatTextView productTextView, CardView payCard, AppCompatTextView buttonTextView, AppCompatTextView buttonRightHintView, AppCompatImageView slideImage, LinearLayout payWaysLayout, LinearLayout monthlyPlanView, AppCompatImageView monthlyPlanSelector, LinearLayout yearlyPlanView, AppCompatImageView yearlyPlanSelector, ViewPager2 commentPager, AppCompatImageView agreeCheck, AppCompatTextView agreementText, AppCompatTextView submitButton) {
        // Java requires this call first; it gives the base class the component, the root and the
        // number of observed local fields.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.productTextView = productTextView;
        this.payCard = payCard;
        this.buttonTextView = buttonTextView;
        this.buttonRightHintView = buttonRightHintView;
        this.slideImage = slideImage;
        this.payWaysLayout = payWaysLayout;
        this.monthlyPlanView = monthlyPlanView;
        this.monthlyPlanSelector = monthlyPlanSelector;
        this.yearlyPlanView = yearlyPlanView;
        this.yearlyPlanSelector = yearlyPlanSelector;
        this.commentPager = commentPager;
        this.viewPager = commentPager;
        this.agreeCheck = agreeCheck;
        // An AppCompatImageView is an ImageView, so the same object fits the wider field, but code
        // holding selectIcon sees only ImageView methods.
        this.selectIcon = agreeCheck;
        this.agreementText = agreementText;
        this.submitButton = submitButton;
    }
}
