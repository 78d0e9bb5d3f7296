/*
 * When run, commits the given operator name to the given preferences in one edit.
 */
package com.raltevo.simple;

import android.content.SharedPreferences;

/** Stores the new operator name under "mn", where OperatorChangeListener compares it. */
public class OperatorSaveTask implements Runnable {
    public final NetworkStateMonitor monitor;
    public final SharedPreferences preferences;
    public final String operator;

    public OperatorSaveTask(NetworkStateMonitor monitor, SharedPreferences preferences, String operator) {
        this.monitor = monitor;
        this.preferences = preferences;
        this.operator = operator;
    }

    @Override
    public void run() {
        // commit() writes synchronously and blocks the running thread until saved, so this task
        // suits being run off the main thread.
        preferences.edit().putString("mn", operator).commit();
    }
}
