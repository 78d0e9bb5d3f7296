package com.raltevo.simple;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Binding base for the document translation screen (activity_document_trans), which
 * hosts DocumentTransFragment in its fragment container.
 */
public abstract class DocumentTransBinding extends ViewDataBinding {

    public DocumentTransBinding(Object bindingComponent, View root, int localFieldCount,
            FragmentContainerView fragContainer) {
        super(bindingComponent, root, localFieldCount);
    }
}
