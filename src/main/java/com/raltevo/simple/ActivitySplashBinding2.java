/*
 * Creates the splash layout's binding. mapBindings runs with no id table and fills a single slot
 * with the root. The constructor clears the root's layout tag, stores the binding on the root and
 * requests a first rebind. The long flag, locked on the binding, records whether a rebind is
 * pending.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding for activity_splash, a layout with no variables and no mapped views but its root. */
public class ActivitySplashBinding2 extends ActivitySplashBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS = null;

    public long dirtyFlags = -1L;

    public ActivitySplashBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root alone, with no ids and no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, VIEW_IDS));
    }

    private ActivitySplashBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable is reported as set, and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
