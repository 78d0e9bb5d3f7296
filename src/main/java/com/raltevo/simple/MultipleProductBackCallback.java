/*
 * Back-press handler for MultipleProductActivity, enabled from construction: after the activity
 * has loaded, back triggers its buy-VIP action; before that, back finishes the activity.
 */
package com.raltevo.simple;

import androidx.activity.OnBackPressedCallback;

import com.raltevo.simple.module.multiple.MultipleProductActivity;

public final class MultipleProductBackCallback extends OnBackPressedCallback {

    public final MultipleProductActivity activity;

    public MultipleProductBackCallback(MultipleProductActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (activity.hasLoaded) {
            activity.onBuyVipClick();
        } else {
            activity.finish();
        }
    }
}
