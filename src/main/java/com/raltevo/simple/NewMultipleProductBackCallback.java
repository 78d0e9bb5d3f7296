/*
 * Back-press handler for NewMultipleProductActivity, enabled from construction: after the activity
 * has loaded, back starts payment instead of leaving; before that, back finishes the activity.
 */
package com.raltevo.simple;

import androidx.activity.OnBackPressedCallback;

import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity;

public final class NewMultipleProductBackCallback extends OnBackPressedCallback {

    public final NewMultipleProductActivity activity;

    public NewMultipleProductBackCallback(NewMultipleProductActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (activity.hasLoaded) {
            activity.startPay();
        } else {
            activity.finish();
        }
    }
}
