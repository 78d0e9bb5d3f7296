/*
 * Builds the document-translation screen's binding. A two-slot mapBindings array holds the root at
 * 0 and the fragment container at 1, and the container is handed to DocumentTransBinding. The root
 * is tagged with this binding before invalidateAll asks for the first pass, and each pass only
 * zeroes mDirtyFlags.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.universal.translator.R;

/**
 * Binding for the document translation screen, whose layout holds only the container of its fragment. It has no
 * variables, so binding only clears the dirty flag.
 */
public class ActivityDocumentTransBinding extends DocumentTransBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frag_container, 1);
    }

    /**
     * -1 sets every bit. invalidateAll narrows it to 1 and executeBindings to 0, the one value at
     * which no binding is pending.
     */
    public long mDirtyFlags = -1L;

    public ActivityDocumentTransBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityDocumentTransBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With a local field count of 0 no observable is watched, so onFieldChange always answers
        // false.
        super(bindingComponent, root, 0, (FragmentContainerView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
