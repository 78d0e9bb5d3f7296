/*
 * Runnable that sets a ContentLoadingProgressBar's visibility, choosing the state from the id
 * given at construction.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarRunnable implements Runnable {
    public final ContentLoadingProgressBar progressBar;
    /**
     * Lets one class serve as two different posted tasks for the same bar, told apart only by this
     * value.
     */
    public final int id;

    public ProgressBarRunnable(ContentLoadingProgressBar contentLoadingProgressBar, int i) {
        this.id = i;
        this.progressBar = contentLoadingProgressBar;
    }

    @Override
    public final void run() {
        // id 0 runs the delayed hide (a); any other value the delayed show (b).
        switch (id) {
            case 0:
                progressBar.setVisibility(View.GONE);
                return;
            default:
                progressBar.setVisibility(View.VISIBLE);
                return;
        }
    }
}
