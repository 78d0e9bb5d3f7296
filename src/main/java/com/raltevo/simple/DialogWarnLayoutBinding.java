/*
 * Data binding for a warning dialog layout. The public constructor maps the root view tree into a
 * three-slot array, hands the two text views to the base binding and marks the binding dirty. No
 * variables or observed fields feed it, so a rebind only clears the single dirty bit.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.universal.translator.R;

 public class DialogWarnLayoutBinding extends BaseDialogWarnLayoutBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the bindings array: slot 0 is the root layout, and slots 1 and
        // 2 are the two text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_warn_info, 1);
        sViewsWithIds.put(R.id.tv_warn_btn_text, 2);
    }

    /**
     * Starts at -1, with every bit set, so bindings count as pending until the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    public long dirtyFlags = -1;

    public DialogWarnLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DialogWarnLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // The 0 passed up is the number of observed local fields, which is why onFieldChange never
        // reports a change.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all a rebind does here, so hasPendingBindings stays false
            // until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
