/*
 * Abstract data-binding base for a pay-way list item that holds its views as typed final fields.
 * The constructor stores twelve of the views it receives under content names and stores three of
 * them again as container, priceView and countdownView, so each alias and its content field refer
 * to one view object. DEFAULT_ID is a static constant set to 0.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.raltevo.simple.widget.FontTextview;

public abstract class PayWayItemBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final Group groupContent;
    @NonNull
    public final AppCompatTextView tvFooter;
    @NonNull
    public final AppCompatTextView tvHint;
    @NonNull
    public final FontTextview tvResult;
    @NonNull
    public final FontTextview tvSource;
    @NonNull
    public final AppCompatTextView tvStatus;
    @NonNull
    public final AppCompatTextView tvSubtitle;
    @NonNull
    public final FontTextview tvTarget;
    @NonNull
    public final FontTextview tvTitle;
    @NonNull
    public final View viewDivider;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Parameters are matched by position, not by name: fontTextview becomes both tvTitle and
     * countdownView, and appCompatTextView becomes both tvSubtitle and priceView.
     */
    public PayWayItemBinding(Object obj, View view, int i, View view2, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, Group group, ConstraintLayout constraintLayout2, FontTextview fontTextview, View view3, AppCompatTextView appCompatTextView, FontTextview fontTextview2, FontTextview fontTextview3, AppCompatTextView appCompatTextView2, FontTextview fontTextview4, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, FontTextview fontTextview5, View view4) {
        super(obj, view, i);
        this.clContainer = constraintLayout;
        this.groupContent = group;
        this.clRoot = constraintLayout2;
        this.tvTitle = fontTextview;
        this.viewDivider = view3;
        this.tvSubtitle = appCompatTextView;
        this.tvSource = fontTextview2;
        this.tvTarget = fontTextview3;
        this.tvStatus = appCompatTextView2;
        this.tvResult = fontTextview4;
        this.tvHint = appCompatTextView3;
        this.tvFooter = appCompatTextView4;
        // The names the pay-way helpers read, for the same views.
        this.container = constraintLayout;
        this.priceView = appCompatTextView;
        this.countdownView = fontTextview;
    }
    /**
     * Same object as clContainer, so a change through either name affects one view.
     */
    @NonNull
    public final ConstraintLayout container;
    /**
     * The price detail under the price, which the countdown replaces.
     */
    @NonNull
    public final AppCompatTextView priceView;
    /**
     * Same object as tvTitle.
     */
    @NonNull
    public final FontTextview countdownView;
}
