/*
 * Builds the about screen: it applies window insets to the root, shows a fixed version string,
 * starts AboutUsLoadCollector on the lifecycle scope, and attaches click handlers to the
 * agreement, privacy, logout, about item, back and logo views. Each handler receives this
 * activity. Each view is looked up again through a null-checked binding, so a missing view only
 * skips its handler. lastClickedIndex is the activity's own mutable state and is reset when the
 * activity is destroyed.
 */
package com.raltevo.simple.module.setting;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.raltevo.simple.AboutUsBackClickHandler;
import com.raltevo.simple.AboutUsBinding;
import com.raltevo.simple.AboutUsClickHandler;
import com.raltevo.simple.AboutUsLoadCollector;
import com.raltevo.simple.AboutUsLogoutClickListener;
import com.raltevo.simple.AgreementClickListener;
import com.raltevo.simple.BaseBindingActivity;
import com.raltevo.simple.ClickRouter;
import com.raltevo.simple.ClickUtils;
import com.raltevo.simple.CoroutineLaunchers;
import com.raltevo.simple.PrivacyPolicyClick;
import com.raltevo.simple.WindowInsetsApplier;
import com.universal.translator.R;

public final class AboutUsActivity extends BaseBindingActivity<AboutUsBinding> {

    public static final int DEFAULT_STATE = 0;

    public int lastClickedIndex;

    public AboutUsActivity() {
        super(R.layout.activity_about_us);
    }

    @Override
    public void initData(Bundle bundle) {
        AboutUsBinding aboutUsBinding = this.binding;
        ConstraintLayout rootView = aboutUsBinding != null ? aboutUsBinding.rootView : null;
        if (rootView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, new WindowInsetsApplier(rootView, 3));
        }

        AboutUsBinding aboutUsBinding2 = this.binding;
        TextView versionText = aboutUsBinding2 != null ? aboutUsBinding2.versionText : null;
        if (versionText != null) {
            // The version text is a fixed literal set here rather than read from the package at
            // runtime.
            versionText.setText("1.0.1");
        }

        // Runs in lifecycleScope, so the collector is cancelled with the activity; it receives
        // this activity and a null second argument.
        CoroutineLaunchers.INSTANCE.launch(LifecycleOwnerKt.getLifecycleScope(this), null, 0, new AboutUsLoadCollector(this, null), 3, null);

        AboutUsBinding aboutUsBinding3 = this.binding;
        AppCompatTextView agreementView = aboutUsBinding3 != null ? aboutUsBinding3.agreementView : null;
        if (agreementView != null) {
            // These four text views and the back button all use ClickUtils.setClickListener with
            // the same 0 and 1 arguments, differing only in the handler.
            ClickUtils.setClickListener(agreementView, 0L, new AgreementClickListener(this), 1);
        }

        AboutUsBinding aboutUsBinding4 = this.binding;
        AppCompatTextView privacyView = aboutUsBinding4 != null ? aboutUsBinding4.privacyView : null;
        if (privacyView != null) {
            ClickUtils.setClickListener(privacyView, 0L, new PrivacyPolicyClick(this), 1);
        }

        AboutUsBinding aboutUsBinding5 = this.binding;
        AppCompatTextView logoutView = aboutUsBinding5 != null ? aboutUsBinding5.logoutView : null;
        if (logoutView != null) {
            ClickUtils.setClickListener(logoutView, 0L, new AboutUsLogoutClickListener(this), 1);
        }

        AboutUsBinding aboutUsBinding6 = this.binding;
        AppCompatTextView aboutItemView = aboutUsBinding6 != null ? aboutUsBinding6.aboutItemView : null;
        if (aboutItemView != null) {
            ClickUtils.setClickListener(aboutItemView, 0L, new AboutUsClickHandler(this), 1);
        }

        AboutUsBinding aboutUsBinding7 = this.binding;
        AppCompatImageView backButton = aboutUsBinding7 != null ? aboutUsBinding7.backButton : null;
        if (backButton != null) {
            ClickUtils.setClickListener(backButton, 0L, new AboutUsBackClickHandler(this), 1);
        }

        AboutUsBinding aboutUsBinding8 = this.binding;
        ImageView logoView = aboutUsBinding8 != null ? aboutUsBinding8.logoView : null;
        if (logoView != null) {
            // The logo alone uses a plain OnClickListener, so whatever ClickUtils adds to the
            // other views does not apply to it.
            logoView.setOnClickListener(new ClickRouter(this));
        }
    }

    @Override
    public void onDestroy() {
        // The reset happens before super.onDestroy, so the field is already 0 during the base
        // class teardown.
        this.lastClickedIndex = 0;
        super.onDestroy();
    }
}
