package com.raltevo.simple;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The splash screen's binding type: its layout maps no views. */
public abstract class ActivitySplashBinding extends ViewDataBinding {
    /**
     * Protected: only subclasses build it, each passing its own local field count.
     */
    protected ActivitySplashBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
