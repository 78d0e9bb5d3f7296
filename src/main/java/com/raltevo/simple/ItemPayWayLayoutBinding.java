/*
 * Concrete data binding for a pay-way list item: a static table maps view ids to slots, the
 * constructor has mapBindings collect those views under root and passes them to ItemPayWayBinding,
 * and mDirtyFlags records whether a rebind is pending. No variables or observed fields are bound,
 * so a rebind only clears the flag.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemPayWayLayoutBinding extends ItemPayWayBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its index in the array mapBindings returns; the table uses 1 to 13, and
        // slot 0 is not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.universal.translator.R.id.cl_item_root, 1);
        sViewsWithIds.put(com.universal.translator.R.id.tv_item_pay_title, 2);
        sViewsWithIds.put(com.universal.translator.R.id.tv_item_pay_tag, 3);
        sViewsWithIds.put(com.universal.translator.R.id.tv_item_pay_price, 4);
        sViewsWithIds.put(com.universal.translator.R.id.originalPricePlaceholder, 5);
        sViewsWithIds.put(com.universal.translator.R.id.tvOriginalPrice, 6);
        sViewsWithIds.put(com.universal.translator.R.id.bottomPayInfoPlaceholder, 7);
        sViewsWithIds.put(com.universal.translator.R.id.tv_item_pay_bottom, 8);
        sViewsWithIds.put(com.universal.translator.R.id.multipleTvCountDownTime, 9);
        sViewsWithIds.put(com.universal.translator.R.id.view_pay_way_anchor_info, 10);
        sViewsWithIds.put(com.universal.translator.R.id.tv_pay_way_info, 11);
        sViewsWithIds.put(com.universal.translator.R.id.itemMultipleButtonScriptTriangle, 12);
        sViewsWithIds.put(com.universal.translator.R.id.itemMultiplePayInfoGroup, 13);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ItemPayWayLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length, covering slots 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ItemPayWayLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the ItemPayWayBinding constructor, and each index must follow
        // the table above; slot 7, bottomPayInfoPlaceholder, is the first view passed.
        super(bindingComponent, root, 0, (View) bindings[7],
				(androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
				(androidx.appcompat.widget.AppCompatImageView) bindings[12],
				(androidx.constraintlayout.widget.Group) bindings[13],
				(androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
				(com.raltevo.simple.widget.FontTextview) bindings[9],
				(View) bindings[5],
				(androidx.appcompat.widget.AppCompatTextView) bindings[8],
				(com.raltevo.simple.widget.FontTextview) bindings[4],
				(com.raltevo.simple.widget.FontTextview) bindings[3],
				(androidx.appcompat.widget.AppCompatTextView) bindings[2],
				(androidx.appcompat.widget.AppCompatTextView) bindings[6],
				(androidx.appcompat.widget.AppCompatTextView) bindings[11],
				(View) bindings[10]);
        this.rootLayout.setTag(null);
        // setRootTag records this binding on root, and invalidateAll then schedules the first
        // rebind.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Synchronized because invalidateAll and executeBindings change the same flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, so every variable reports as handled.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never schedules a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so clearing the flags is the whole rebind and makes
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
