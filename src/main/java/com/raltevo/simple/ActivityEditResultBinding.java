/*
 * Binds the edit-result screen's layout to a PayLayoutBinding by looking up its views once and
 * handing them to the parent as typed fields. The static table gives each view id a slot, the
 * public constructor has mapBindings fill a ten-slot array from that table, and the private
 * constructor casts each slot into the parent's arguments. The layout has no variables or observed
 * fields, so dirtyFlags only tracks whether a rebind is pending: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.universal.translator.R;

public class ActivityEditResultBinding extends PayLayoutBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    /**
     * Nonzero while a rebind is pending; after construction it is only read or written under this
     * instance's lock.
     */
    public long dirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Nothing is observed, so a field change never marks the binding dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object obj) {
        // No variable is stored; any id is reported as accepted.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Slots start at 1 because slot 0 holds the root layout; for example iv_copy lands in slot
        // 8 and becomes the parent's second image view.
        sparseIntArray.put(R.id.view_status, 1);
        VIEW_IDS.put(R.id.toolbar, 2);
        VIEW_IDS.put(R.id.back, 3);
        VIEW_IDS.put(R.id.place_holder, 4);
        VIEW_IDS.put(R.id.tv_source_text, 5);
        VIEW_IDS.put(R.id.tv_target_text, 6);
        VIEW_IDS.put(R.id.iv_share, 7);
        VIEW_IDS.put(R.id.iv_copy, 8);
        VIEW_IDS.put(R.id.iv_full_screen, 9);
    }

    public ActivityEditResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the highest slot index, 9, plus one, so the array has room for the root
        // and every mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, (ViewDataBinding.IncludedLayouts) null, VIEW_IDS));
    }

    // Views are mapped once and handed to the parent constructor
    private ActivityEditResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[4], (ConstraintLayout) bindings[2], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (View) bindings[1]);
        // invalidateAll on the last line overwrites this with 1 and requests the first rebind.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
