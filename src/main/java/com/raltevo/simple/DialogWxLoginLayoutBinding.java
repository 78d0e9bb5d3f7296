/*
 * Binds a LinearLayout-rooted dialog with three text views. mapBindings places them in a four-slot
 * array, and the private constructor passes them to the WxLoginDialogBinding super constructor in
 * slot order 1, 2, 3. No data is bound; the dirty bit only records that a rebind is due, and
 * executeBindings clears it without touching any view.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.universal.translator.R;

/**
 * Binding for dialog_wx_login_layout; it hands its views to WxLoginDialogBinding.
 */
public class DialogWxLoginLayoutBinding extends WxLoginDialogBinding {

    /**
     * The slot numbers fix which view lands in which super-constructor argument: tv_agreement
     * first, then tv_login, then tv_dismiss.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // Slot 0 is the root; the ids below take slots 1 to 3.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_agreement, 1);
        VIEW_IDS.put(R.id.tv_login, 2);
        VIEW_IDS.put(R.id.tv_dismiss, 3);
    }

    /**
     * All bits set until the constructor's invalidateAll narrows it to one.
     */
    public long dirtyFlags = -1L;

    public DialogWxLoginLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 4 is the root at slot 0 plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private DialogWxLoginLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets the binding be found again from its root view.
        setRootTag(root);
        // Marks one pending bit and schedules a rebind right after construction.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Uses the same lock as invalidateAll, so clearing and setting the flag never interleave.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
