/*
 * Binds a screen layout to typed view references through Android data binding. The layout's views
 * are a toolbar, a URL field, clear and refresh icons, a progress bar, a web container and page
 * buttons. The static id table maps each view id to a slot; the public constructor has mapBindings
 * fill a 14-slot array from the inflated root, and the private constructor casts each slot to its
 * view type for the superclass. No expressions are evaluated, so the binding state is a single
 * dirty flag: invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityWebpageTransBinding extends WebpageTransBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is not listed because it holds the root ConstraintLayout; the ids fill slots 1 to
        // 13, which matches the array size of 14 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.universal.translator.R.id.toolbar, 1);
        sViewsWithIds.put(com.universal.translator.R.id.back, 2);
        sViewsWithIds.put(com.universal.translator.R.id.et_webpage_url, 3);
        sViewsWithIds.put(com.universal.translator.R.id.iv_clear, 4);
        sViewsWithIds.put(com.universal.translator.R.id.iv_refresh, 5);
        sViewsWithIds.put(com.universal.translator.R.id.tv_cancel, 6);
        sViewsWithIds.put(com.universal.translator.R.id.barrier, 7);
        sViewsWithIds.put(com.universal.translator.R.id.progress, 8);
        sViewsWithIds.put(com.universal.translator.R.id.web_container, 9);
        sViewsWithIds.put(com.universal.translator.R.id.fl_bottom, 10);
        sViewsWithIds.put(com.universal.translator.R.id.tv_last_page, 11);
        sViewsWithIds.put(com.universal.translator.R.id.tv_next_page, 12);
        sViewsWithIds.put(com.universal.translator.R.id.iv_switch_lang, 13);
    }

    public ActivityWebpageTransBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ActivityWebpageTransBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, consistent with onFieldChange always
        // returning false. The slots follow the superclass's parameter order, not slot order, so
        // each cast must fit the view stored at that index.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.FrameLayout) bindings[9]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The root is tagged only after its layout tag has been cleared. invalidateAll runs last,
        // so the first binding pass is requested only once every view is wired.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones start value to the single bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and does not store the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole binding pass, after which hasPendingBindings returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all 64 bits set, so bindings count as pending until invalidateAll or
     * executeBindings changes the value.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
