package com.raltevo.simple;

import androidx.core.widget.ContentLoadingProgressBar;

/**
 * Runs one of two actions on the same progress bar, chosen by id.
 */
public final class ProgressBarRunnable implements Runnable {
    public final ContentLoadingProgressBar progressBar;
    public final int id;

    public ProgressBarRunnable(ContentLoadingProgressBar contentLoadingProgressBar, int i) {
        this.id = i;
        this.progressBar = contentLoadingProgressBar;
    }

    @Override
    public final void run() {
        // id 0 runs a; any other value runs b.
        switch (id) {
            case 0:
                ContentLoadingProgressBar.a(progressBar);
                return;
            default:
                ContentLoadingProgressBar.b(progressBar);
                return;
        }
    }
}
