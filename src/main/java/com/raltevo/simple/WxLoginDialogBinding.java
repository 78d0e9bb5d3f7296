/*
 * Exposes the three text views of the login dialog as public final fields, assigned once in the
 * constructor after ViewDataBinding's own setup.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the login dialog (dialog_wx_login_layout) that WxLoginDialog reads; the mapper builds
 * DialogWxLoginLayoutBinding for that layout.
 */
public abstract class WxLoginDialogBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView tvAgreement;

    @NonNull
    public final AppCompatTextView tvLogin;

    @NonNull
    public final AppCompatTextView tvDismiss;

    /**
     * The three views are matched to fields by position; all share one type, so a wrong order
     * still compiles.
     */
    public WxLoginDialogBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView tvAgreement, AppCompatTextView tvLogin, AppCompatTextView tvDismiss) {
        super(bindingComponent, root, localFieldCount);
        this.tvAgreement = tvAgreement;
        this.tvLogin = tvLogin;
        this.tvDismiss = tvDismiss;
    }
}
