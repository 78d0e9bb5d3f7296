package com.raltevo.simple;

import android.content.Context;

/** The context a SecurePreferenceCache opens its store with. */
public class AppContext2 {
    public final Context context;

    public AppContext2(Context context) {
        // Keeps the application context, so no activity passed in stays referenced.
        this.context = context.getApplicationContext();
    }
}
