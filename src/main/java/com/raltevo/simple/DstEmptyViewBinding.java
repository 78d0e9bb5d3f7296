/*
 * Binds a layout whose root views arrive as an array: mapBindings fills a three-slot array, the
 * text views in slots 2 and 0 go to the superclass, and the binding tags are cleared. The binding
 * has no variables or observed fields, so executeBindings only resets mDirtyFlags, which is the
 * sole record of pending work.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.universal.translator.R;

public class DstEmptyViewBinding extends VoiceSpeechTransEmptyViewBinding {

    /**
     * Maps the text view's resource id to slot 2; slots 0 and 1 are filled from binding tags in
     * the layout itself.
     */
    @Nullable
    public static final SparseIntArray sViewIds;
    /**
     * Nonzero means a rebind is pending: invalidateAll sets 0x1 and executeBindings resets it to
     * 0, both under the binding's own lock.
     */
    public long mDirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.tv_dst_empty_view, 2);
    }

    public DstEmptyViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, null, sViewIds));
    }

    private DstEmptyViewBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
        );
        // Everything is marked dirty first; the tags that mapBindings read from the FrameLayout in
        // slot 1 and from the target text view are then cleared.
        this.mDirtyFlags = -1L;
        ((android.widget.FrameLayout) bindings[1]).setTag(null);
        this.tvTargetText.setTag(null);
        setRootTag(roots);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variable id and value while storing nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

}
