/*
 * Handles the back key while the loading dialog is shown during translation: it closes the dialog
 * that the fragment holds weakly, then sends the view model a cancel-translation action.
 */
package com.raltevo.simple.module.text;

import androidx.fragment.app.DialogFragment;

import com.raltevo.simple.LoadingDialogFragment;

import java.lang.ref.WeakReference;

/**
 * Handles dialog dismiss requests from loading dialog.
 */
public final class TextDialogDismissListener implements LoadingDialogFragment.DialogDismissListener {

    public final HomeTextTranslationFragment fragment;

    public TextDialogDismissListener(HomeTextTranslationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onBackKey() {
        // The fragment keeps the dialog only through a weak reference, so both the reference and
        // its target may be null and each is checked.
        WeakReference<LoadingDialogFragment> callbackRef = fragment.weakCallback;
        if (callbackRef != null) {
            DialogFragment dialog = callbackRef.get();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        TextTranslationViewModel viewModel = fragment.viewModel;
        if (viewModel != null) {
            viewModel.handleViewAction(TextAction.CancelTranslateAction.INSTANCE);
        }
        // Returning true marks the key as handled even when there was no dialog or view model.
        return true;
    }
}
