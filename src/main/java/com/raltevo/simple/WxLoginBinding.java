/*
 * Abstract data-binding base that holds a login screen's views in final fields. Each view passed
 * to the constructor is stored under a generic name and again under an alias, so two fields can
 * refer to the same view.
 */
package com.raltevo.simple;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WxLoginBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleView;

    /**
     * obj, view and n go straight to ViewDataBinding. Because the fields are final, each must be
     * assigned here exactly once, including the aliases declared after the constructor.
     */
    public WxLoginBinding(Object obj, View view, int n, AppCompatImageView imageView,
                          FrameLayout frameLayout, AppCompatImageView iconView,
                          ConstraintLayout rootLayout, AppCompatTextView titleView) {
        super(obj, view, n);
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        // The names WxLoginActivity and ClickRouter read, for the same views.
        this.ivBack = imageView;
        this.flWeChat = frameLayout;
        this.tvAgreement = titleView;
        this.checkBox = titleView;
    }
    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final FrameLayout flWeChat;

    /**
     * The agreement line; its selected state is the agreement check, so checkBox names it too.
     */
    @NonNull
    public final AppCompatTextView tvAgreement;

    @NonNull
    public final AppCompatTextView checkBox;
}
