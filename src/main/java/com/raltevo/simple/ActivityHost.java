package com.raltevo.simple;

import android.content.Intent;

/** Something that can start an activity for a result. */
public interface ActivityHost {
    /**
     * requestCode comes back with the result, so the caller can tell which launch the result
     * answers.
     */
    void startActivityForResult(Intent intent, int requestCode);
}
