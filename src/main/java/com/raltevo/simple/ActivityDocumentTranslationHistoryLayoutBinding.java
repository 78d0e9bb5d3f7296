/*
 * Binds a layout of a toolbar, a refreshable list and empty-state views to its base binding class,
 * with no data variables. The constructor gets an 11-slot view array: the root sits at slot 0, and
 * each id in viewIdIndexes fills its own slot. It casts those views and hands them to the
 * superclass. Binding state is one dirty flag guarded by the instance lock: invalidateAll sets it
 * and requests a rebind, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.universal.translator.R;

public class ActivityDocumentTranslationHistoryLayoutBinding extends DocumentHistoryBinding {
    public long dirtyFlags = -1;

    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    public ActivityDocumentTranslationHistoryLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots hold the root at index 0 plus the ten ids mapped in the static block; no
        // included layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, (ViewDataBinding.IncludedLayouts) null, viewIdIndexes));
    }

    private ActivityDocumentTranslationHistoryLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Each index must match viewIdIndexes, because a mismatch would hand the superclass the
        // wrong view or fail the cast.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[5], (ConstraintLayout) bindings[8], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[4], (SmartRefreshLayout) bindings[6], (RecyclerView) bindings[7], (ConstraintLayout) bindings[2], (AppCompatTextView) bindings[10], (View) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind pass gets scheduled.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts any variable id and ignores the value.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no variables or expressions, a pass only resets the flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Maps view ids to their index in the bindings array.
    static {
        // Numbering starts at 1 because slot 0 is read as the root layout.
        viewIdIndexes.put(R.id.view_status, 1);
        viewIdIndexes.put(R.id.toolbar, 2);
        viewIdIndexes.put(R.id.back, 3);
        viewIdIndexes.put(R.id.place_holder, 4);
        viewIdIndexes.put(R.id.clear, 5);
        viewIdIndexes.put(R.id.refreshLayout, 6);
        viewIdIndexes.put(R.id.rvTranslatorHistory, 7);
        viewIdIndexes.put(R.id.constrain_empty_view, 8);
        viewIdIndexes.put(R.id.iv_empty_view, 9);
        viewIdIndexes.put(R.id.tv_empty_view, 10);
    }
}
