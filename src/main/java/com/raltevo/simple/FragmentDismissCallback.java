/*
 * Permission-dialog callback that dismisses the dialog if it is a ConfirmDialog and then finishes
 * the activity hosting the camera fragment. Confirm also calls AppContextHolder.clear with the
 * stored context before finishing; cancel skips that step. When the fragment is not attached,
 * getActivity returns null and nothing is finished.
 */
package com.raltevo.simple;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.raltevo.simple.module.camera.preview.CameraTranslationFragment;

public final class FragmentDismissCallback implements PermissionDialog.Callback {
    public final Context context;
    public final CameraTranslationFragment fragment;
    /**
     * The dialog to dismiss; any other fragment type is left open.
     */
    public final Fragment fragment1;

    public FragmentDismissCallback(Fragment fragment1, CameraTranslationFragment fragment, Context context) {
        this.fragment1 = fragment1;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onConfirm() {
        if (fragment1 instanceof ConfirmDialog) {
            ((ConfirmDialog) fragment1).dismiss();
        }
        AppContextHolder.clear(context);
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onCancel() {
        if (fragment1 instanceof ConfirmDialog) {
            ((ConfirmDialog) fragment1).dismiss();
        }
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
