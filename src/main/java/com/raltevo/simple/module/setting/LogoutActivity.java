/*
 * Sets up the logout screen's views: window insets on the root, a plain click listener on
 * confirmView, and ClickUtils listeners on the back button and logoutView. Each view is reached
 * through a null-checked binding, so a missing view only skips its handler. initData does no other
 * work, and the class declares no instance fields of its own.
 */
package com.raltevo.simple.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import com.raltevo.simple.BaseBindingActivity;
import com.raltevo.simple.ClickUtils;
import com.raltevo.simple.DispatchClickListener;
import com.raltevo.simple.LogoutBackAction;
import com.raltevo.simple.LogoutBinding;
import com.raltevo.simple.LogoutConfirmAction;
import com.raltevo.simple.WindowInsetsListener;
import com.universal.translator.R;

public final class LogoutActivity extends BaseBindingActivity<LogoutBinding> {

    public static final int DEFAULT_STATE = 0;

    public LogoutActivity() {
        super(R.layout.activity_logout_layout);
    }

    @Override
    public void initData(Bundle bundle) {
        LogoutBinding logoutBinding = this.binding;
        // rootView is taken as a plain View, which is all the insets listener is given.
        View rootView = logoutBinding != null ? logoutBinding.rootView : null;

        if (rootView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, new WindowInsetsListener(rootView, 2));
        }

        LogoutBinding logoutBinding2 = this.binding;
        TextView textView = logoutBinding2 != null ? logoutBinding2.confirmView : null;
        if (textView != null) {
            // confirmView gets a plain OnClickListener, while logoutView below goes through
            // ClickUtils with LogoutConfirmAction.
            textView.setOnClickListener(new DispatchClickListener(this));
        }

        LogoutBinding binding = this.binding;
        AppCompatImageView appCompatImageView = binding != null ? binding.backButton : null;

        if (appCompatImageView != null) {
            ClickUtils.setClickListener(appCompatImageView, 0L, new LogoutBackAction(this), 1);
        }

        LogoutBinding logoutBinding3 = this.binding;
        AppCompatTextView appCompatTextView = logoutBinding3 != null ? logoutBinding3.logoutView : null;
        if (appCompatTextView != null) {
            ClickUtils.setClickListener(appCompatTextView, 0L, new LogoutConfirmAction(this), 1);
        }
    }
}
