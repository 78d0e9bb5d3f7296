/*
 * Dialog dismiss listener that forwards every dismissal to SubInfoActivity.handleDialogDismiss,
 * passing the activity captured at construction.
 */
package com.raltevo.simple;

import android.content.DialogInterface;

import com.tools.pay.ui.SubInfoActivity;

public final class SubInfoDismissListener implements DialogInterface.OnDismissListener {
  public final SubInfoActivity activity;

  public SubInfoDismissListener(SubInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDismiss(DialogInterface i) {
    SubInfoActivity.handleDialogDismiss(activity);
  }
}
