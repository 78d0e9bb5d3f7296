/*
 * Finds the eight child views of the subscription info layout once and keeps them as fields, so
 * screen code can use them without lookups of its own. inflate builds the layout and passes its
 * root to bind. bind looks up each view by id in a fixed order and stops at the first one missing,
 * throwing an exception that names that id. getRoot hands callers the root LinearLayout.
 */
package com.raltevo.simple;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.universal.translator.R;

/**
 * View binding of the subscription info screen (com.tools.pay.ui.SubInfoActivity), layout
 * pay_sdk_activity_sub_info: the account, its VIP state and the auto-renewal details.
 */
public final class UserInfoViews implements ViewBinding {
    /**
     * The layout root, kept private and reached through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final AppCompatTextView userIdText;
    @NonNull
    public final AppCompatImageView vipBadge;
    @NonNull
    public final AppCompatTextView vipExpireText;
    @NonNull
    public final AppCompatTextView nextTimeText;
    @NonNull
    public final AppCompatTextView amountText;
    @NonNull
    public final AppCompatTextView payChannelText;
    /**
     * Cancels the subscription; enabled only while it renews.
     */
    @NonNull
    public final AppCompatTextView cancelSub;
    /**
     * The same button as cancelSub, as the info updater names it.
     */
    @NonNull
    public final AppCompatTextView renewButton;

    /**
     * Stays private so that instances come only from bind, after every required view has been
     * found.
     */
    private UserInfoViews(@NonNull LinearLayout rootView, @NonNull AppCompatImageView back,
            @NonNull AppCompatTextView userIdText, @NonNull AppCompatImageView vipBadge,
            @NonNull AppCompatTextView vipExpireText, @NonNull AppCompatTextView nextTimeText,
            @NonNull AppCompatTextView amountText, @NonNull AppCompatTextView payChannelText,
            @NonNull AppCompatTextView cancelSub) {
        this.rootView = rootView;
        this.back = back;
        this.userIdText = userIdText;
        this.vipBadge = vipBadge;
        this.vipExpireText = vipExpireText;
        this.nextTimeText = nextTimeText;
        this.amountText = amountText;
        this.payChannelText = payChannelText;
        this.cancelSub = cancelSub;
        // Both fields point at one view, so enabling or changing the text through either name
        // affects the same button.
        this.renewButton = cancelSub;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserInfoViews inflate(@NonNull LayoutInflater inflater) {
        // Builds the layout with no parent and does not attach it, leaving the caller to place the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserInfoViews inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false, so the root comes back as the layout's own
        // view and not the parent.
        View root = inflater.inflate(R.layout.pay_sdk_activity_sub_info, parent, false);
        // When attaching, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserInfoViews bind(@NonNull View rootView) {
        // id always holds the id of the view being looked up, so when a lookup fails it is the
        // missing view's id.
        int id = R.id.back;
        AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            id = R.id.tv_sub_user_id;
            AppCompatTextView userIdText = ViewBindings.findChildViewById(rootView, id);
            if (userIdText != null) {
                id = R.id.iv_sub_vip_badge;
                AppCompatImageView vipBadge = ViewBindings.findChildViewById(rootView, id);
                if (vipBadge != null) {
                    id = R.id.tv_sub_vip_expire;
                    AppCompatTextView vipExpireText = ViewBindings.findChildViewById(rootView, id);
                    if (vipExpireText != null) {
                        id = R.id.tv_sub_next_time;
                        AppCompatTextView nextTimeText = ViewBindings.findChildViewById(rootView, id);
                        if (nextTimeText != null) {
                            id = R.id.tv_sub_amount;
                            AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
                            if (amountText != null) {
                                id = R.id.tv_sub_pay_channel;
                                AppCompatTextView payChannelText = ViewBindings.findChildViewById(rootView, id);
                                if (payChannelText != null) {
                                    id = R.id.tv_sub_cancel;
                                    AppCompatTextView cancelSub = ViewBindings.findChildViewById(rootView, id);
                                    if (cancelSub != null) {
                                        // Casts the root to LinearLayout, so bind only accepts a
                                        // root of that type.
                                        return new UserInfoViews((LinearLayout) rootView, back, userIdText,
                                                vipBadge, vipExpireText, nextTimeText, amountText,
                                                payChannelText, cancelSub);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tv_sub_amount is missing, id still holds R.id.tv_sub_amount here, and the
        // message gives that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
