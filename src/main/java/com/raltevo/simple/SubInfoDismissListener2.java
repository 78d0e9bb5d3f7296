/*
 * A dialog dismiss listener that holds a SubInfoActivity and, when the dialog is dismissed, passes
 * that activity to the static SubInfoActivity.onDialogDismissed.
 */
package com.raltevo.simple;

import android.content.DialogInterface;

import com.tools.pay.ui.SubInfoActivity;

public final class SubInfoDismissListener2 implements DialogInterface.OnDismissListener {

    public final SubInfoActivity activity;

    public SubInfoDismissListener2(SubInfoActivity subInfoActivity) {
        this.activity = subInfoActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SubInfoActivity.onDialogDismissed(this.activity);
    }
}
