/*
 * Binds the account-binding screen's layout, which declares no variables. mapBindings collects the
 * root and the two views with ids into a three-slot array, and the private constructor keeps slots
 * 1 and 2 as fields. The constructor ends by tagging the root and requesting a pass, which only
 * clears the dirty flag.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.universal.translator.R;

/**
 * Binding for activity_bind_account: the back button and the bind button.
 */
public class ActivityBindAccountBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // Slot 0 is the root; the ids below take slots 1 to 2.
        VIEW_IDS = new SparseIntArray();
        // The numbers are array slots, not view ids. The constructor reads slot 1 as ivBack and
        // slot 2 as tvBind, so the two places must stay in step.
        VIEW_IDS.put(R.id.iv_back, 1);
        VIEW_IDS.put(R.id.tv_bind, 2);
    }

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatTextView tvBind;

    /**
     * All bits set until the constructor's invalidateAll narrows it to one.
     */
    public long dirtyFlags = -1L;

    public ActivityBindAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private ActivityBindAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because the layout watches no observable values.
        super(bindingComponent, root, 0);
        this.ivBack = (AppCompatImageView) bindings[1];
        this.tvBind = (AppCompatTextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        // The root is tagged with this binding after its own layout tag is cleared and before
        // invalidateAll requests the first pass.
        setRootTag(root);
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
        return false;
    }
}
