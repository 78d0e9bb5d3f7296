/*
 * Binds the VIP notices page and exposes its root FrameLayout and back image. mapBindings fills
 * two slots, and the constructor stores them in flRoot and ivBack. It then clears the root's
 * layout tag, attaches itself to the root and requests a rebind. With no data, executeBindings
 * only clears the locked dirty flag that invalidateAll sets and hasPendingBindings reads.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.universal.translator.R;

/**
 * Binding for activity_vip_notices, the static VIP notices page.
 */
public class ActivityVipNoticesBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // Slot 0 is the root; the id below takes slot 1.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_back, 1);
    }

    @NonNull
    public final FrameLayout flRoot;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * All bits set until the constructor's invalidateAll narrows it to one.
     */
    public long dirtyFlags = -1L;

    public ActivityVipNoticesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and iv_back.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private ActivityVipNoticesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // flRoot is the same view as the root passed in, taken from slot 0.
        this.flRoot = (FrameLayout) bindings[0];
        this.ivBack = (AppCompatImageView) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 until the scheduled executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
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
        // Nothing is observed, so no change can dirty the binding.
        return false;
    }
}
