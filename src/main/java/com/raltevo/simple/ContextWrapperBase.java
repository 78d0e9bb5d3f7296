package com.raltevo.simple;

import android.content.Context;
import android.content.ContextWrapper;

/** A context wrapper with a mode that its subclasses set (ContextHolder sets 0). */
public class ContextWrapperBase extends ContextWrapper {
    /**
     * Defaults to 0, the same value ContextHolder sets.
     */
    protected int mode;

    public ContextWrapperBase(Context base) {
        super(base);
    }
}
