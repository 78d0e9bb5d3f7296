package com.raltevo.simple;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.os.HandlerCompat;

/**
 * A TextWatcher for the search EditText. It toggles the visibility of the clear button and the
 * title and schedules a delayed search as the user types.
 */
public final class SearchTextWatcher implements TextWatcher {
    /**
     * Held so afterTextChanged can read the binding and can pass the controller to each delayed
     * search.
     */
    public final LanguageSelectDialog controller;

    public SearchTextWatcher(LanguageSelectDialog controller) {
        this.controller = controller;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No operation needed
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Remove any pending search requests when text changes
        MainHandler.mainHandler.removeCallbacksAndMessages("search_delayed_token");
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Update UI based on text presence; the binding may already be gone
        boolean hasText = s != null && !TextUtils.isEmpty(s.toString());
        LanguageSelectBinding binding = controller.getBinding();
        if (hasText) {
            ImageView clearButton = binding != null ? binding.clearButton : null;
            if (clearButton != null) {
                clearButton.setVisibility(View.VISIBLE);
            }
            AppCompatTextView titleText = binding != null ? binding.titleText : null;
            if (titleText != null) {
                titleText.setVisibility(View.VISIBLE);
            }
        } else {
            // Only the clear button is hidden on empty text; the title keeps whatever visibility
            // it had.
            ImageView clearButton = binding != null ? binding.clearButton : null;
            if (clearButton != null) {
                clearButton.setVisibility(View.GONE);
            }
        }

        // Schedule a new search after a 300ms delay
        MainHandler.mainHandler.removeCallbacksAndMessages("search_delayed_token");
        // A null Editable leaves no search queued. Empty text still queues a search, with an empty
        // string.
        if (s != null) {
            // The token must match the one passed to removeCallbacksAndMessages, or fast typing
            // would queue several searches instead of only the last.
            HandlerCompat.postDelayed(
                    MainHandler.mainHandler,
                    new NetChangeRunnable(controller, s.toString()),
                    "search_delayed_token",
                    300
            );
        }
    }
}
