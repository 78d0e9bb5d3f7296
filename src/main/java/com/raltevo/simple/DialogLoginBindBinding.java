/*
 * Maps the layout's root and three text views into four slots and keeps the text views in public
 * fields. It then tags the root and leaves one rebind pending; with no variables, executeBindings
 * only clears the dirty bit.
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
 * Binding for dialog_login_bind: message, cancel and confirm.
 */
public class DialogLoginBindBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // Slot 0 is the root; the ids below take slots 1 to 3.
        VIEW_IDS = new SparseIntArray();
        // Keys are view ids; mapBindings puts each view it finds at the index given by its value.
        VIEW_IDS.put(R.id.tv_content, 1);
        VIEW_IDS.put(R.id.tv_cancel, 2);
        VIEW_IDS.put(R.id.tv_confirm, 3);
    }

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvConfirm;

    /**
     * All bits set until the constructor's invalidateAll narrows it to one.
     */
    public long dirtyFlags = -1L;

    public DialogLoginBindBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private DialogLoginBindBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing in the layout is observed.
        super(bindingComponent, root, 0);
        this.tvContent = (AppCompatTextView) bindings[1];
        this.tvCancel = (AppCompatTextView) bindings[2];
        this.tvConfirm = (AppCompatTextView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags the root with this binding, so the binding can be looked up from the view.
        setRootTag(root);
        // Leaves one rebind pending, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // A binding pass does nothing here except clear the bit.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after construction or invalidateAll, false after executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // The bit is set first, then the framework is asked to schedule a binding pass.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never requests a rebind.
        return false;
    }
}
