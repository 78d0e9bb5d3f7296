/*
 * Abstract data binding base for a layout holding a FragmentContainerView; its constructor only
 * forwards the component, root and observed-field count to ViewDataBinding.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding extends ViewDataBinding {

    public FragmentContainerBinding(Object bindingComponent, View root, int localFieldCount
            , FragmentContainerView fragContainer
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
