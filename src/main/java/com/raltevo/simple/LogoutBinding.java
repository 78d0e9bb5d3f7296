package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the account-deletion screen (activity_logout_layout) that LogoutActivity and
 * DispatchClickListener read; ActivityLogoutLayoutBinding passes them in.
 */
public abstract class LogoutBinding extends ViewDataBinding {

    /**
     * The status-bar spacer; LogoutActivity sizes it to the top inset.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatImageView backButton;

    /**
     * The "I have read and agree" line; tapping it toggles selectView.
     */
    @NonNull
    public final AppCompatTextView confirmView;

    @NonNull
    public final AppCompatTextView selectView;

    @NonNull
    public final AppCompatTextView logoutView;

    /**
     * The logout button, enabled only while selectView is selected.
     */
    @NonNull
    public final AppCompatTextView actionView;

    public LogoutBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView backButton, AppCompatImageView placeHolder, ConstraintLayout toolbar, AppCompatTextView logoutButton, AppCompatTextView stateView, View statusView) {
        super(bindingComponent, root, localFieldCount);
        // rootView holds statusView, not the binding's root.
        this.rootView = statusView;
        this.backButton = backButton;
        this.confirmView = stateView;
        // confirmView and selectView are the same view (stateView): a change to one shows on the
        // other.
        this.selectView = stateView;
        this.logoutView = logoutButton;
        // logoutView and actionView are the same view (logoutButton), so enabling one enables the
        // other.
        this.actionView = logoutButton;
    }
}
