/*
 * Shows the stored experience-plan preference as the selected state of a toggle image and wires
 * its clicks. The flag is read once in initData from SettingsManager2's preferences under
 * key_experience_plan. Toggle taps go to DispatchClickListener, and the back button goes to
 * ExperiencePlanBackAction through ClickUtils.
 */
package com.raltevo.simple.module.setting;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.raltevo.simple.BaseBindingActivity;
import com.raltevo.simple.ClickUtils;
import com.raltevo.simple.DispatchClickListener;
import com.raltevo.simple.ExperiencePlanBackAction;
import com.raltevo.simple.ExperiencePlanBinding;
import com.raltevo.simple.ExperiencePlanInsetsListener;
import com.raltevo.simple.SettingsManager2;
import com.universal.translator.R;

public final class ExperiencePlanActivity extends BaseBindingActivity<ExperiencePlanBinding> {

    public static final int DEFAULT_STATE = 0;

    public ExperiencePlanActivity() {
        super(R.layout.activity_experience_plan);
    }

    @Override
    public void initData(Bundle bundle) {
        ConstraintLayout constraintLayout;
        ExperiencePlanBinding experiencePlanBinding = this.binding;
        // The assignment inside the condition reads rootView once and installs the insets listener
        // only when both the binding and the root exist.
        if (experiencePlanBinding != null && (constraintLayout = experiencePlanBinding.rootView) != null) {
            ViewCompat.setOnApplyWindowInsetsListener(constraintLayout, new ExperiencePlanInsetsListener(constraintLayout, 2));
        }

        SettingsManager2 manager = SettingsManager2.INSTANCE;
        // A missing key reads as false, so on first run the toggle starts unselected.
        boolean selected = SettingsManager2.getStore().getPreferences().getBoolean("key_experience_plan", false);
        ExperiencePlanBinding experiencePlanBinding2 = this.binding;
        ImageView toggleView = experiencePlanBinding2 != null ? experiencePlanBinding2.toggleView : null;
        if (toggleView != null) {
            // setSelected only changes the view's selected state, which a selector drawable can
            // show; it does not fire the click listener.
            toggleView.setSelected(selected);
        }

        ExperiencePlanBinding experiencePlanBinding3 = this.binding;
        AppCompatImageView appCompatImageView = experiencePlanBinding3 != null ? experiencePlanBinding3.backButton : null;
        if (appCompatImageView != null) {
            ClickUtils.setClickListener(appCompatImageView, 0L, new ExperiencePlanBackAction(this), 1);
        }

        ExperiencePlanBinding experiencePlanBinding4 = this.binding;
        ImageView imageView = experiencePlanBinding4 != null ? experiencePlanBinding4.toggleView : null;
        if (imageView != null) {
            // The toggle uses a plain OnClickListener rather than ClickUtils, unlike the back
            // button above.
            imageView.setOnClickListener(new DispatchClickListener(this));
        }
    }
}
