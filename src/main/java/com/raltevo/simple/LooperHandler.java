/*
 * Plain Handler that handles and posts messages on the given Looper's thread.
 */
package com.raltevo.simple;

import android.os.Handler;
import android.os.Looper;

public final class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
