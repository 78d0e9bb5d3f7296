/*
 * Data-binding class that resolves eleven views of its layout once and passes them to the base
 * class, with no bound variables. The static table gives each view ID a slot in the array that
 * mapBindings fills, and slot 0 is the root. mDirtyFlags tracks pending work: invalidateAll sets
 * it and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is nonzero.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.universal.translator.R;

public class DocTransResultBinding extends DocTransResultBindingBase {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_status, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.tv_src_preview, 4);
        sViewsWithIds.put(R.id.tv_target_preview, 5);
        sViewsWithIds.put(R.id.place_holder, 6);
        sViewsWithIds.put(R.id.documentTransResultTvExport, 7);
        sViewsWithIds.put(R.id.barrier, 8);
        sViewsWithIds.put(R.id.docTransResultWebContent, 9);
        sViewsWithIds.put(R.id.docTransResultProgress, 10);
    }

    /**
     * Starts nonzero so the binding reads as pending, and only bit 0x1 is used afterwards.
     */
    public long mDirtyFlags = -1L;

    /**
     * 11 slots means the root plus the ten mapped views.
     */
    public DocTransResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 注入根视图和绑定组件
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private DocTransResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's parameter order, not slot order. The 0 is the
        // number of observable fields.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (Barrier) bindings[8], (ProgressBar) bindings[10],
                (FrameLayout) bindings[9], (AppCompatTextView) bindings[7], (AppCompatImageView) bindings[6], (ConstraintLayout) bindings[2],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (View) bindings[1]);

        // 初始化根布局
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root is untagged and then tagged with this binding, so the binding can be retrieved
        // from the view later.
        setRootTag(root);
        // Marks everything dirty so the first pending rebind runs executeBindings.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every variable ID is accepted and ignored, since nothing is bound.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields exist, so a field change never requires a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to apply, and clearing the flags makes hasPendingBindings false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
