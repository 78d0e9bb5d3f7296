/*
 * Wraps a Context through ContextWrapperBase and starts with mode set to 0.
 */
package com.raltevo.simple;

import android.content.Context;

public class ContextHolder extends ContextWrapperBase {
    public ContextHolder(Context context) {
        super(context);
        mode = 0;
    }
}
