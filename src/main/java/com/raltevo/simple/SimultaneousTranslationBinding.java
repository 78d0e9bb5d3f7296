/*
 * Data-binding base for a layout whose only passed view is a FragmentContainerView. The
 * constructor hands obj, view and i to ViewDataBinding and keeps no field for the container.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class SimultaneousTranslationBinding extends ViewDataBinding {

    public SimultaneousTranslationBinding(Object obj, View view, int i, FragmentContainerView fragmentContainerView) {
        super(obj, view, i);
    }
}
