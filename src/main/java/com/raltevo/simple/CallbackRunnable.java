/*
 * Defers one call: run() passes the stored status code to the stored manager's j method, so the
 * work can be queued and executed later as a Runnable.
 */
package com.raltevo.simple;

public final class CallbackRunnable implements Runnable {
    public final com.google.android.gms.common.api.internal.e manager;
    public final int statusCode;

    public CallbackRunnable(com.google.android.gms.common.api.internal.e manager, int statusCode) {
        this.manager = manager;
        this.statusCode = statusCode;
    }

    @Override
    public final void run() {
        this.manager.j(this.statusCode);
    }
}
