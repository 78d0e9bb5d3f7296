/*
 * Turns a system back press on the text translation fragment into a view-model action that carries
 * whether the result view is showing and what the input box holds, so the view model decides what
 * back means.
 */
package com.raltevo.simple.module.text;

import android.text.Editable;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.raltevo.simple.HomeTextBinding;

/**
 * Handles back press callback in text translation.
 */
public final class TextBackPressCallback extends OnBackPressedCallback {

    public final HomeTextTranslationFragment fragment;

    public TextBackPressCallback(HomeTextTranslationFragment fragment) {
        // Enabled from construction, so it takes every back press while it is registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        TextTranslationViewModel viewModel = fragment.viewModel;
        // With no view model there is nowhere to send the action; because the callback stays
        // enabled, the press is still consumed.
        if (viewModel == null) return;

        HomeTextBinding binding = fragment.binding;
        boolean isVisible = binding != null && binding.resultView != null && binding.resultView.getVisibility() == View.VISIBLE;

        Editable text = fragment.binding != null && fragment.binding.inputEditText != null ? fragment.binding.inputEditText.getText() : null;
        // A missing binding, edit text or text becomes an empty string, so the action never
        // carries null.
        String textStr = text != null ? text.toString() : "";

        viewModel.handleViewAction(new TextAction.OnBackPressedAction(isVisible, textStr));
    }
}
