package com.raltevo.simple;

import android.os.Handler;
import android.os.Looper;

/** A Handler bound to the given looper. */
public class ParcelHandler extends Handler {
    /**
     * Messages posted to it run on the given looper's thread.
     */
    public ParcelHandler(Looper looper) {
        super(looper);
    }
}
