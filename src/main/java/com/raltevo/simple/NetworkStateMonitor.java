/*
 * Holds the application context and compares saved and current operator names.
 */
package com.raltevo.simple;

import android.content.Context;
import android.text.TextUtils;

/** Watches the mobile operator (OperatorChangeListener reports to it). */
public class NetworkStateMonitor {
    public final Context context;

    public NetworkStateMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * TextUtils.equals counts two nulls as equal, but null against any text as different.
     */
    public boolean isSameOperator(String saved, String current) {
        return TextUtils.equals(saved, current);
    }
}
