package com.raltevo.simple;

import android.content.Context;

/**
 * Hands NetworkCache the context whose cache directory it writes to.
 */
public final class AndroidContextHolder implements CallbackMarker {
    public final Context context;

    public AndroidContextHolder(Context context) {
        // Keeps the application context rather than the one passed in, so no activity is held.
        this.context = context.getApplicationContext();
    }
}
